/*
 * Room database at schema version 1, holding only the Question table and giving out its DAO.
 */
package com.welrelix.milyonerbilgi.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Question::class], version = 1, exportSchema = false)
abstract class QuestionDb : RoomDatabase() {
    abstract fun questionDao(): QuestionsDao
}
