/*
 * Declares suspending Retrofit GET calls that fetch the question set and the game settings, with
 * paths resolved against the base URL.
 */
package com.welrelix.milyonerbilgi.data.remote

import com.welrelix.milyonerbilgi.data.remote.model.QuestionResponseModel
import com.welrelix.milyonerbilgi.data.remote.model.SettingsResponseModel

import retrofit2.http.GET

interface MilyonerAPI {

    @GET("questiondb/milyoner.json")
    suspend fun getQuestions(): QuestionResponseModel

    @GET("games/milyoner/settings.json")
    suspend fun getGameSettings(): SettingsResponseModel
}
