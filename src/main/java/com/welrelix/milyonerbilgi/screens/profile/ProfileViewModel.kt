/*
 * Loads four saved score statistics once, when the view model is created, and exposes them to
 * Compose as read-only state. Each value is read from the repository's flows and stays 0 until it
 * is loaded.
 */
package com.welrelix.milyonerbilgi.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * Only getScores writes these fields; each public State view lets the UI read without writing.
     */
    private val _correctCount: MutableState<Int> = mutableStateOf(0)
    val correctCount: State<Int> = _correctCount

    private val _topScore: MutableState<Int> = mutableStateOf(0)
    val topScore: State<Int> = _topScore

    private val _totalScore: MutableState<Int> = mutableStateOf(0)
    val totalScore: State<Int> = _totalScore

    private val _totalWin: MutableState<Int> = mutableStateOf(0)
    val totalWin: State<Int> = _totalWin


    init {
        getScores()
    }
    private fun getScores() {
        // The reads run one after another in a single coroutine that is cancelled with the view
        // model, so the fields update in turn.
        viewModelScope.launch {
           _correctCount.value = getCorrect()
            _totalScore.value = getTotal()
            _topScore.value = getTop()
            _totalWin.value = getWin()
        }
    }

    private suspend fun getCorrect(): Int {
        // Only the first emission is taken, so later changes are not picked up; a null value
        // becomes 0.
        return dataStoreRepository.getCorrectCount.first() ?: 0
    }

    private suspend fun getTotal(): Int {
        return dataStoreRepository.getTotalScore.first() ?: 0
    }

    private suspend fun getTop(): Int {
        return dataStoreRepository.getTopScore.first() ?: 0
    }

    private suspend fun getWin(): Int {
        // totalWin is filled from the million count.
        return dataStoreRepository.getMillionCount.first() ?: 0
    }
}
