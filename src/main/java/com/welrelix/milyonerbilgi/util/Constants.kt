/*
 * Fixed database and table names, paging start index, backend base URL and splash delay in
 * milliseconds.
 */
package com.welrelix.milyonerbilgi.util

object Constants {
    const val STARTING_PAGE_INDEX = 0
    const val DATABASE_NAME = "milyoner_database"
    const val TABLE_NAME = "question_table"
    const val BASE_URL = "http://quiz-backend.example/"
    const val SPLASH_SCREEN_DURATION = 2000L
}
