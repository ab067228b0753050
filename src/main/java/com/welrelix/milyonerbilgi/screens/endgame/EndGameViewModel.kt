/*
 * Computes and records the result of a finished game from the question number passed in navigation
 * arguments. On creation it picks a prize tier for that number. One coroutine then reads each
 * stored counter from DataStoreRepository, adds this game's figures, writes them back and reloads
 * the total for the screen. The sound setting loads in a separate coroutine.
 */
package com.welrelix.milyonerbilgi.screens.endgame

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository
import com.welrelix.milyonerbilgi.data.repository.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class EndGameViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val dataStoreRepository: DataStoreRepository,
    savedStateHandle: SavedStateHandle,
    application: Application
) : AndroidViewModel(application) {
    private val context: Context = getApplication<Application>().applicationContext

    private val _prize: MutableState<Int> = mutableStateOf(0)
    val prize: State<Int> = _prize
    /**
     * checkNotNull throws IllegalStateException when the navigation argument is absent, so the
     * view model cannot be created without it.
     */
    private val questionNo: Int = checkNotNull(savedStateHandle["questionNo"])

    private val _isSoundOn: MutableState<Boolean> = mutableStateOf(false)
    val isSoundOn: State<Boolean> = _isSoundOn

    private val _correctCount: MutableState<Int> = mutableStateOf(0)
    val correctCount: State<Int> = _correctCount
    private val _topScore: MutableState<Int> = mutableStateOf(0)
    val topScore: State<Int> = _topScore
    private val _totalScore: MutableState<Int> = mutableStateOf(0)
    val totalScore: State<Int> = _totalScore
    private val _totalWin: MutableState<Int> = mutableStateOf(0)
    val totalWin: State<Int> = _totalWin

    /**
     * setPrize is synchronous and runs first, so the coroutine started by setScores reads the
     * final prize rather than the initial 0.
     */
    init {
        setPrize()
        setScores()
        getSound()
    }

    private fun getScores() {
        viewModelScope.launch {
            _totalScore.value = getTotal()
        }
    }

    private suspend fun getCorrect(): Int {
       return dataStoreRepository.getCorrectCount.first() ?: 0
    }

    private fun setScores() {
        viewModelScope.launch {
            val correctCount = getCorrect()
            // Questions before the one the game ended on count as correct; for questionNo 5 this
            // adds 4.
            dataStoreRepository.setCorrectCount(correctCount + (questionNo - 1))
            val topScore = getTop()
            // The top score only grows: it is written only when this game's prize beats the stored
            // best.
            if (topScore < _prize.value) {
                dataStoreRepository.setTopScore(_prize.value)
            }
            val totalScore = getTotal()
            dataStoreRepository.setTotalScore(totalScore + (_prize.value))
            // Reaching question 13 means the top prize was won
            if (questionNo == 13) {
                val win = getWin()
                dataStoreRepository.setMillionCount(win + 1)
            }
            // This runs after the write above, so the displayed total already includes this game's
            // prize.
            getScores()
        }
    }

    private suspend fun getTotal(): Int {
        return  dataStoreRepository.getTotalScore.first() ?: 0
    }

    private suspend fun getTop(): Int {
        return  dataStoreRepository.getTopScore.first() ?: 0
    }

    private suspend fun getWin(): Int {
        return  dataStoreRepository.getMillionCount.first() ?: 0
    }

    private fun setPrize() {
        // The when takes the first matching branch, so 7 maps to 1000 and 8 to 30000; anything
        // above 12 yields 1000000.
        when (questionNo) {
            in Int.MIN_VALUE..1 -> {
                _prize.value = 0
            }
            in 2..7 -> {
                _prize.value = 1000
            }
            in 7..12 -> {
                _prize.value = 30000
            }
            else -> {
                _prize.value = 1000000
            }
        }
    }

    private fun getSound() {
        viewModelScope.launch {
            _isSoundOn.value = getSoundDataStore()
        }
    }

    private suspend fun getSoundDataStore(): Boolean {
        // A missing preference counts as sound on, though _isSoundOn shows false until this read
        // completes.
        return dataStoreRepository.getSoundOn.first() ?: true
    }
}
