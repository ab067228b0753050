/*
 * Calls the remote API and turns each outcome into a Resource, so callers get Success with the
 * parsed model or Error instead of an exception. Both methods follow the same pattern: fetch, log
 * the result, wrap it.
 */
package com.welrelix.milyonerbilgi.data.repository

import com.welrelix.milyonerbilgi.data.remote.MilyonerAPI
import com.welrelix.milyonerbilgi.data.remote.model.QuestionResponseModel
import com.welrelix.milyonerbilgi.data.remote.model.SettingsResponseModel
import com.welrelix.milyonerbilgi.util.Resource

import javax.inject.Inject

import timber.log.Timber

class MainRepository @Inject constructor(
    private val api: MilyonerAPI
) {

    suspend fun getQuestions(): Resource<QuestionResponseModel> {
        return try {
            val result = api.getQuestions()
            Timber.d("QuestionList: $result")
            Resource.Success(result)
        } catch (e: Exception){
            Timber.e(e.localizedMessage)
            // A null exception message becomes an empty string, so Error always carries non-null
            // text.
            Resource.Error(e.localizedMessage ?: "")
        }
    }

    suspend fun getSettings(): Resource<SettingsResponseModel> {
        return try {
            val result = api.getGameSettings()
            Timber.d("Settings: $result")
            Resource.Success(result)
        } catch (e: Exception){
            Timber.e(e.localizedMessage)
            Resource.Error(e.localizedMessage ?: "")
        }
    }
}
