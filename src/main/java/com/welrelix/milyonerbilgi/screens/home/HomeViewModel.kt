/*
 * On creation, fetches remote settings and compares their question database version with the one
 * kept in DataStore. On a mismatch it saves the new version and downloads questions; on a match it
 * re-downloads only when fewer than 10 questions are stored locally. Downloaded questions replace
 * the local ones, and isReady becomes true once any are stored. The sound flag is read from
 * DataStore at the same time.
 */
package com.welrelix.milyonerbilgi.screens.home

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welrelix.milyonerbilgi.data.local.Question
import com.welrelix.milyonerbilgi.data.remote.model.QuestionResponseModel
import com.welrelix.milyonerbilgi.data.remote.model.SettingsResponseModel
import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository
import com.welrelix.milyonerbilgi.data.repository.MainRepository
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository
import com.welrelix.milyonerbilgi.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class HomeViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val questionRepository: QuestionRepository,
    private val dataStoreRepository: DataStoreRepository,
    application: Application
) :
    AndroidViewModel(application) {

    /**
     * Latest settings result; read only inside getSettings to choose between the version-match and
     * download paths.
     */
    private val _settings: MutableState<Resource<SettingsResponseModel>> =
        mutableStateOf(Resource.Loading())


    private val _questionList: MutableState<Resource<QuestionResponseModel>> =
        mutableStateOf(Resource.Loading())
    val questionList: State<Resource<QuestionResponseModel>> = _questionList

    private val _lastUpdate: MutableState<Int> = mutableStateOf(0)
    val lastUpdate: State<Int> = _lastUpdate

    private val _isSoundOn: MutableState<Boolean> = mutableStateOf(false)
    val isSoundOn: State<Boolean> = _isSoundOn

    private val _isReady: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True once the local store holds questions: at least 10 in checkQuestionDB, or at least one
     * after a download.
     */
    var isReady: State<Boolean> = _isReady

    init {
        getSettings()
        setSound()
    }

    private suspend fun getDbVersion(): Int {
        // A version never saved reads as 0, so a server version of 3 counts as a mismatch and
        // triggers a download.
        return dataStoreRepository.getDbVersion.first() ?: 0
    }

    private fun setDbVersion(dbVersion: Int) {
        viewModelScope.launch {
            dataStoreRepository.setDbVersion(dbVersion)
        }
    }

    fun setSound() {
        viewModelScope.launch {
            _isSoundOn.value = getSoundDataStore()
        }

    }

    private suspend fun getSoundDataStore(): Boolean {
        // An unset preference counts as sound on.
        return dataStoreRepository.getSoundOn.first() ?: true
    }

    private fun addQuestions(questions: List<Question>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Deleting first means the store holds only the latest download, never a mix with
            // older questions.
            questionRepository.deleteDb()
            for (question in questions) {
                questionRepository.addQuestionToRoom(question)
            }
            // isReady is raised only when at least one question was actually stored.
            if (questionRepository.getQuestionCount() > 0) {
                _isReady.value = true

            }
        }
    }

    private fun getQuestions() {
        viewModelScope.launch {
            _questionList.value = mainRepository.getQuestions()
            // An error or empty list leaves the stored questions and isReady untouched.
            if (_questionList.value.data?.questions?.isNotEmpty() == true) {
                addQuestions(_questionList.value.data?.questions ?: emptyList())
            }
        }
    }

    // Reloads the questions from the server when fewer than 10 are stored locally
    fun checkQuestionDB() {
        viewModelScope.launch(Dispatchers.IO) {
            if (questionRepository.getQuestionCount() < 10) {
                getQuestions()
                withContext(Dispatchers.Main) {
                    _isReady.value = false
                }
            } else {
                withContext(Dispatchers.Main) {
                    _isReady.value = true
                }
            }

        }
    }

    private fun getSettings() {
        viewModelScope.launch {
            _settings.value = mainRepository.getSettings()

            // The check holds only when settings data exists and its version equals the stored
            // one. With no data, the else branch saves version 0; a stored 2 against a server 3
            // saves 3 and downloads.
            if (_settings.value.data?.let { getDbVersion() == it.questionDbVersion } == true) {
                checkQuestionDB()
            } else {
                setDbVersion(_settings.value.data?.questionDbVersion ?: 0)
                getQuestions()
            }

        }
    }

}
