/*
 * Room access to question_table: the read queries return Flows that emit again when the table
 * changes, while writes and the count run synchronously, so callers must keep them off the main
 * thread.
 */
package com.welrelix.milyonerbilgi.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface QuestionsDao {
    @Query("Select * from question_table")
    fun getQuestions(): Flow<List<Question>>

    /**
     * REPLACE overwrites any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addQuestion(question : Question)

    @Query("Select * from question_table where id = :id")
    fun getQuestion(id : Int): Flow<Question>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateQuestion(question: Question)

    @Delete
    fun deleteQuestion(question: Question)

    @Query("SELECT Count(*) FROM question_table")
    fun getDataCount(): Int

    @Query("Delete from question_table")
    fun nukeTable()
}
