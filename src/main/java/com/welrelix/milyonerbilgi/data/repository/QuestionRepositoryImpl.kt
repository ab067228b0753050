/*
 * Implements the question repository by forwarding every call straight to the DAO, adding no
 * threading, caching or error handling of its own.
 */
package com.welrelix.milyonerbilgi.data.repository

import com.welrelix.milyonerbilgi.data.local.Question
import com.welrelix.milyonerbilgi.data.local.QuestionsDao

import kotlinx.coroutines.flow.Flow

class QuestionRepositoryImpl(
    private val questionDao: QuestionsDao
) : QuestionRepository {

    override fun getQuestionsFromRoom(): Flow<List<Question>> = questionDao.getQuestions()

    /**
     * Marked suspend, so it can only be called from a coroutine.
     */
    override suspend fun getQuestionFromRoom(id: Int): Flow<Question> = questionDao.getQuestion(id)

    override fun addQuestionToRoom(question: Question) {
        questionDao.addQuestion(question)
    }
    override fun updateQuestionInRoom(question: Question) {
        questionDao.updateQuestion(question)
    }
    override fun deleteQuestionFromRoom(question: Question) {
        questionDao.deleteQuestion(question)
    }
    override fun deleteDb() {
        questionDao.nukeTable()
    }
    /**
     * Returns the DAO's count synchronously, so the caller's thread waits for the query.
     */
    override fun getQuestionCount(): Int {
        return questionDao.getDataCount()
    }
}
