/*
 * Runs one quiz game of 13 questions and exposes its progress to the UI as Compose state and
 * StateFlows. On creation it waits a second, reads the question count, picks 13 rising question
 * IDs and loads the first question. A pick, or a timeout from the 100 ms countdown, stops the
 * timer, then checkAnswer marks the options, sets a sound, and either advances, shows a threshold
 * or ends the game. Lifelines flip entries in lifelineStates, and the remaining time lives in
 * SavedStateHandle so it survives process recreation.
 */
package com.welrelix.milyonerbilgi.screens.game

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.data.local.MoneyList
import com.welrelix.milyonerbilgi.data.local.Question
import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository
import com.welrelix.milyonerbilgi.data.repository.MainRepository
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository
import com.welrelix.milyonerbilgi.screens.BaseViewModel
import com.welrelix.milyonerbilgi.util.SoundList

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class GameViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val questionRepository: QuestionRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Non-null only while a countdown runs; toggleTime uses null to decide between starting and
     * cancelling.
     */
    private var timerJob: Job? = null
    // Room numbers the stored questions from 1, so the first band starts at id 1.
    private var usedQuestionPool = 1
    /**
     * Holds one empty placeholder until getQuestions replaces it, so the list is never empty.
     */
    private val _questionList = mutableStateOf(
        listOf(
            Question(0, "", "", "", "", "", "")
        )
    )
    val questionList: State<List<Question>> = _questionList
    /**
     * Empty placeholder until getQuestion publishes a loaded question.
     */
    private val _question = mutableStateOf(Question(0, "", "", "", "", "", ""))
    val question: State<Question> = _question
    private val _isSoundOn = mutableStateOf(false)
    val isSoundOn: State<Boolean> = _isSoundOn
    private val _isLast = mutableStateOf(false)
    val isLast: State<Boolean> = _isLast

    private var questionListInternal = mutableListOf<Question>()
    /**
     * Option 4 means no option, the value the timer passes on timeout.
     */
    private val selectedOption = mutableStateOf(4)

    val isEndGame = mutableStateOf(false)

    val playMusic = mutableStateOf(false)
    val isDraw = mutableStateOf(false)
    val showKonfetti = mutableStateOf(false)
    val showAudience = mutableStateOf(false)
    val showPhone = mutableStateOf(false)
    val showDouble = mutableStateOf(false)
    val isDoubleActive = mutableStateOf(false)
    val showThreshold = mutableStateOf(false)
    /**
     * Raw resource the UI plays when playMusic is set; each sound change is written before
     * playMusic.
     */
    private val _changeSound = mutableStateOf(R.raw.start)
    val changeSound: State<Int> = _changeSound

    private val _bgSound = mutableStateOf(SoundList.BG_SOUND1.soundID)
    val bgSound: State<Int> = _bgSound


    private val _correctOption = mutableStateOf(0)
    val correctOption: State<Int> = _correctOption

    private val _isOptionSelected = mutableStateOf(false)
    val isOptionSelected: State<Boolean> = _isOptionSelected

    /**
     * Counts questions shown so far; onNextQuestion increments it after loading, so it reads 1
     * while the first question is on screen.
     */
    private val _currentQuestionNo = mutableStateOf(0)
    val currentQuestionNo: State<Int> = _currentQuestionNo

    private val _optionStates = mutableStateOf(listOf(0, 0, 0, 0)) // 0: default, 4: hide, 3: correct, 2: wrong, 1: selected
    val optionStates: State<List<Int>> = _optionStates

    private val _lifelineStates = mutableStateOf(listOf(true, true, true, true)) // true: available, false: used
    val lifelineStates: State<List<Boolean>> = _lifelineStates

    /**
     * Filled with 13 IDs by generateQuestionIds and read by onNextQuestion at index
     * currentQuestionNo before the increment.
     */
    private var questionIDs = mutableListOf<Int>()

    /**
     * Remaining milliseconds, stored under "time" and rewritten on each tick; starts at 30000.
     */
    private var _timerFlow: StateFlow<Long> =
        savedStateHandle.getStateFlow(key = "time", initialValue = 30000L)

    val timerFlow: StateFlow<Long> = _timerFlow

    /**
     * Starting point for the next countdown; initTimer reads it and each tick rewrites it.
     */
    private var _totalSecond: StateFlow<Long> =
        savedStateHandle.getStateFlow(key = "totalTime", initialValue = 30000L)

    init {
        getQuestionCount()
        getSound()
    }

    /**
     * Compares the answer text with the current question's answer. A correct answer on question 2,
     * 8 or 13 shows the threshold instead of advancing, so the UI must call onNextQuestion. A
     * wrong answer with double active only marks the wrong option and unlocks selection for a
     * second try.
     */
    private fun checkAnswer(
        option: Int,
        answer: String
    ) {
        // Copy taken before the launch so a new list is assigned, which Compose sees as a state
        // change.
        val currentOptionStates = _optionStates.value.toMutableList()

        viewModelScope.launch {
            if (_question.value.answer == answer) {
                showKonfetti.value = true
                isDoubleActive.value = false
                currentOptionStates[option] = 3 // correct
                _optionStates.value = currentOptionStates
                if (_isSoundOn.value)
                    playMusic.value = true
                // Questions 8 and 13 get the threshold sound; question 2 shows a threshold but
                // plays the normal correct sound.
                _changeSound.value = if (currentQuestionNo.value == 8 || currentQuestionNo.value == 13 ) {
                    SoundList.FIRST_THRESHOLD.soundID
                } else {
                    SoundList.CORRECT.soundID
                }

                delay(2000)
                showThreshold.value = currentQuestionNo.value == 2 || currentQuestionNo.value == 8 || currentQuestionNo.value == 13
                if (currentQuestionNo.value != 2 && currentQuestionNo.value != 8 && currentQuestionNo.value != 13) {
                    onNextQuestion()
                }

            } else {
                // Option 4 is a timeout, so no option is marked wrong.
                if (option < 4) {
                    currentOptionStates[option] = 2 // wrong answer
                }
                if (isDoubleActive.value) {
                    _optionStates.value = currentOptionStates
                    if (_isSoundOn.value)
                        playMusic.value = true
                    _changeSound.value = SoundList.WRONG.soundID
                    isDoubleActive.value = false
                    _isOptionSelected.value = false
                    return@launch
                }
                // Reveals the correct option, then after three seconds ends the game.
                currentOptionStates[getCorrectAnswerIndex()] = 3 // correct
                _optionStates.value = currentOptionStates
                if (_isSoundOn.value)
                    playMusic.value = true
                _changeSound.value = SoundList.WRONG.soundID

                delay(3000)
                isEndGame.value = true
                showThreshold.value = true

            }
        }
    }

    /**
     * Matches the answer text against the option texts; if two options match, the first wins, and
     * if none match it falls back to 0.
     */
    private fun getCorrectAnswerIndex(): Int {
        return when (question.value.answer) {
            question.value.optionA -> 0
            question.value.optionB -> 1
            question.value.optionC -> 2
            question.value.optionD -> 3
            else -> 0
        }
    }

    /**
     * Real options get a selected mark and a three-second pause before checking; a timeout (option
     * 4) is checked at once.
     */
    fun onOptionSelected(
        option: Int,
        answer: String
    ) {
            if (option < 4){
                val currentStates = _optionStates.value.toMutableList()
                currentStates[option] = 1 // selected
                _optionStates.value = currentStates

                _changeSound.value = SoundList.OPTION.soundID
                if (_isSoundOn.value)
                    playMusic.value = true
            }

        selectedOption.value = option
        _isOptionSelected.value = true

        stopTimer()
        // Launched in viewModelScope rather than the timer job, so it survives stopTimer even when
        // the timer itself made this call.
        viewModelScope.launch {
            if (option < 4)
                delay(3000)
            checkAnswer(option, answer)
        }
    }

    /**
     * Must not run after the 13th question, because questionIDs holds only 13 entries.
     */
    fun onNextQuestion() {
        showKonfetti.value = false
        // Still 12 before the increment, so isLast turns on as question 13 loads.
        if ( currentQuestionNo.value == 12) {
            _isLast.value = true
        }
        getQuestion(questionIDs[currentQuestionNo.value])
        _optionStates.value = listOf(0, 0, 0, 0)
        _isOptionSelected.value = false
        _currentQuestionNo.value += 1
        // Both keys are reset so the next countdown starts from 30 s.
        setTotalTime(30000L)
        setTime(30000L)
        // Only questions 1 to 8 are timed. A timer is always cleared by stopTimer before an
        // answer, so toggleTime starts a new one here.
        if (currentQuestionNo.value < 9)
            toggleTime()

        // Background music changes when question 3 and question 9 appear.
        if (currentQuestionNo.value == 3){
            _bgSound.value = SoundList.BG_SOUND2.soundID
        }
        if (currentQuestionNo.value == 9){
            _bgSound.value = SoundList.BG_SOUND3.soundID
        }
    }


    private fun getQuestionCount() {
        // Runs on IO after a one-second delay; generateQuestionIds moves its work back to
        // viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000)
            val questionCount = questionRepository.getQuestionCount()
            generateQuestionIds(questionCount)
        }
    }

    /**
     * Sums 1..n, which is n(n+1)/2; it matches the band widths 13..1 used below only while
     * MoneyList has 13 entries.
     */
    private fun getPoolDivider(): Int {
        var sum = 0
        for (i in 1..MoneyList.list.size) {
            sum += i
        }
        return sum
    }


    /**
     * Splits the question IDs into 13 consecutive bands of shrinking width, one ID per band, so
     * the IDs never repeat and rise with the question number. For example, with 13 money steps the
     * divider is 91; 910 questions give questionPool 10, so the bands are [1,131), [131,251), …
     * down to [901,911). questionCount must be at least poolDivider, or the band is empty and
     * Random.nextInt throws.
     */
    private fun generateQuestionIds(questionCount: Int) {
        val poolDivider = getPoolDivider()
        val questionPool = questionCount / poolDivider
        // Runs in viewModelScope so questionIDs is filled before onNextQuestion reads it.
        viewModelScope.launch {
            for (i in 0 until 13) {
                questionIDs.add(
                    Random.nextInt(
                        usedQuestionPool,
                        usedQuestionPool + ((13 - i) * questionPool)
                    )
                )
                // Moves the lower bound past this band so the next band starts right after it.
                usedQuestionPool += (13 - i) * questionPool
            }
            onNextQuestion()
        }
    }

    fun drawGame() {
        return
    }

    /**
     * Keeps collecting the Room flow, so later emissions for the same ID also replace the
     * question.
     */
    private fun getQuestion(
        questionID: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            questionRepository.getQuestionFromRoom(questionID).flowOn(Dispatchers.IO).collect { question ->
                if (question.answer.isNullOrEmpty() || question.answer == "null") {
                    // A question with no usable answer is replaced by the next ID, repeating until
                    // one has an answer.
                    getQuestion(questionID + 1)
                    return@collect
                }
                viewModelScope.launch {
                    _question.value = question
                    // Set after the question because getCorrectAnswerIndex reads the question
                    // state.
                    _correctOption.value = getCorrectAnswerIndex()
                }
            }
        }
    }

    fun fiftyUsed() {

        // Retries until it draws an index other than the correct one, so exactly one wrong option
        // stays visible.
        var random = Random.nextInt(0, 4)
        while (random == getCorrectAnswerIndex())
            random = Random.nextInt(0, 4)

        // Starts with every option hidden (4) and then reveals the correct option and one wrong
        // option; the timer keeps running.
        val currentStates = listOf(4, 4, 4, 4).toMutableList()
        currentStates[random] = 0
        currentStates[getCorrectAnswerIndex()] = 0
        _optionStates.value = currentStates
        val currentLifelineStates = _lifelineStates.value.toMutableList()
        currentLifelineStates[0] = false
        _lifelineStates.value = currentLifelineStates
    }

    /**
     * Lifeline index 2; stops the timer, and nothing here restarts it.
     */
    fun audienceUsed() {
        stopTimer()
        showAudience.value = true
        val currentLifelineStates = _lifelineStates.value.toMutableList()
        currentLifelineStates[2] = false
        _lifelineStates.value = currentLifelineStates
    }

    /**
     * Lifeline index 1; stops the timer like the audience lifeline.
     */
    fun phoneUsed() {
        stopTimer()
        showPhone.value = true
        val currentLifelineStates = _lifelineStates.value.toMutableList()
        currentLifelineStates[1] = false
        _lifelineStates.value = currentLifelineStates
    }

    /**
     * Lifeline index 3; isDoubleActive lets checkAnswer allow one wrong pick without ending the
     * game.
     */
    fun doubleUsed() {
        stopTimer()
        isDoubleActive.value = true
        showDouble.value = true
        val currentLifelineStates = _lifelineStates.value.toMutableList()
        currentLifelineStates[3] = false
        _lifelineStates.value = currentLifelineStates
    }

    /**
     * Loads only the first emission of each ID in order on IO, then publishes questionListInternal
     * as questionList.
     */
    private fun getQuestions(questionIDs: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            questionIDs.forEach { questionId ->
                val question = questionRepository.getQuestionFromRoom(questionId).first()
                addQuestion(question)
            }
            viewModelScope.launch {
                _questionList.value = questionListInternal
            }
        }
    }

    /**
     * Adds on the main dispatcher so the list is changed from one thread only.
     */
    private fun addQuestion(question: Question) {
        viewModelScope.launch {
            questionListInternal.add(question)
        }
    }

    // Counts down from the remaining time to zero in 100 ms steps
    private fun initTimer() =
        (_totalSecond.value - 100L downTo 0 step 100L)
            .asFlow()
            .onEach {
                // The delay runs before each value goes downstream, while onStart emits the start
                // at once. With 30000 this emits 30000, then 29900 after 100 ms, down to 0 after
                // 30 s; conflate drops ticks a slow collector misses.
                delay(100L)
            }
            .onStart { emit(_totalSecond.value) }
            .conflate()

    /**
     * Starts a countdown if none runs; otherwise cancels the running one.
     */
    private fun toggleTime() {
        if (timerJob == null) {
            timerJob = viewModelScope.launch {
                initTimer()
                    .whenAtLeast(Lifecycle.State.STARTED).collect {
                        setTime(it)
                        setTotalTime(it)
                        // On zero it times out. getQuestion skips empty answers, so the empty
                        // answer never matches a loaded question and takes the wrong-answer path.
                        if (it == 0L)
                            onOptionSelected(4, "")
                    }
            }
        } else {
            timerJob?.cancel()
            timerJob = null
        }
    }

    /**
     * Writing the key updates the StateFlow from getStateFlow.
     */
    private fun setTime(time: Long) {
        savedStateHandle["time"] = time
    }

    private fun setTotalTime(time: Long) {
        savedStateHandle["totalTime"] = time
    }


    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }


    /**
     * Reads the saved preference once; playMusic follows it, so the start sound plays only when
     * sound is on.
     */
    private fun getSound() {
        viewModelScope.launch {
            _isSoundOn.value = getSoundDataStore()
            playMusic.value = _isSoundOn.value
        }
    }

    private suspend fun getSoundDataStore(): Boolean {
        // A missing preference counts as sound on.
        return dataStoreRepository.getSoundOn.first() ?: true
    }

    /**
     * Updates the state before persisting, so the UI changes without waiting for the DataStore
     * write.
     */
    fun setSound(isOn: Boolean) {
        viewModelScope.launch {
            _isSoundOn.value = isOn
            dataStoreRepository.setSoundOn(isOn)
        }
    }

}
