/*
 * Supplies Room access to the questions. One QuestionDb is built from the database name in
 * Constants, and the DAO and repository requests are derived from it.
 */
package com.welrelix.milyonerbilgi.di

import android.content.Context
import androidx.room.Room
import com.welrelix.milyonerbilgi.data.local.QuestionDb
import com.welrelix.milyonerbilgi.data.local.QuestionsDao
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository
import com.welrelix.milyonerbilgi.data.repository.QuestionRepositoryImpl
import com.welrelix.milyonerbilgi.util.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DatabaseModule {

    /**
     * Singleton, so every injection shares one QuestionDb over the database file.
     */
    @Provides
    @Singleton
    fun provideQuestionDb(@ApplicationContext context: Context): QuestionDb {
        // build() does not open the file; Room opens it on the first DAO use.
        return Room.databaseBuilder(context, QuestionDb::class.java, Constants.DATABASE_NAME).build()
    }

    /**
     * This is unscoped, so questionDao() runs again for each injection, but it always asks the
     * same singleton QuestionDb.
     */
    @Provides
    fun provideQuestionDao(questionDb: QuestionDb): QuestionsDao {
        return questionDb.questionDao()
    }

    /**
     * Also unscoped: each injection site gets a new QuestionRepositoryImpl, so state held per
     * instance is not shared.
     */
    @Provides
    fun provideQuestionRepository(questionDao: QuestionsDao): QuestionRepository {
        return QuestionRepositoryImpl(questionDao)
    }

}
