/*
 * Defines local storage access for questions: reads return Flows, while adding, updating,
 * deleting, clearing and counting are ordinary non-suspending calls.
 */
package com.welrelix.milyonerbilgi.data.repository

import com.welrelix.milyonerbilgi.data.local.Question

import kotlinx.coroutines.flow.Flow

interface QuestionRepository {

    fun getQuestionsFromRoom(): Flow<List<Question>>
    suspend fun getQuestionFromRoom(id: Int): Flow<Question>
    fun addQuestionToRoom(question: Question)
    fun updateQuestionInRoom(question: Question)
    fun deleteQuestionFromRoom(question: Question)
    fun deleteDb()
    fun getQuestionCount(): Int
}
