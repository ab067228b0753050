/*
 * Plays whole games on the Game screen through the UI, with the question file the server serves as
 * the answer key. A shown question is found by its text, and its right letter by where its answer
 * sits among the four options. Because confetti keeps Compose busy, every wait moves the Compose
 * and looper clocks by hand, and the helpers follow the game's pacing. Questions 2 and 8 end in a
 * threshold dialog that must be closed before the next one shows. Some tests reach the
 * GameViewModel or NavController after setContentAgain, or read the counters and leaderboard
 * scores the game stores.
 */
package com.welrelix.milyonerbilgi

import android.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.games.LeaderboardsClient
import com.google.gson.Gson
import com.welrelix.milyonerbilgi.data.local.Question
import com.welrelix.milyonerbilgi.data.remote.model.QuestionResponseModel
import com.welrelix.milyonerbilgi.screens.game.GameViewModel
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class GameTest : AppTest() {
    /**
     * Parsed from the copied server data, so it is the same question set the app downloads at
     * start, unless a test rewrites it.
     */
    private val questions = Gson().fromJson(
        Files.readString(serverData.resolve("questiondb/milyoner.json")), QuestionResponseModel::class.java
    ).questions
    private val letters = listOf("A", "B", "C", "D")
    /**
     * The tests rely on a used lifeline no longer matching this, so onFirst always gives the next
     * unused one.
     */
    private val lifelines = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)

    /**
     * Null between questions; otherwise the first question in file order whose text is on screen.
     */
    private fun shownQuestion(): Question? = questions.firstOrNull { isShown(it.question) }

    private fun Question.options() = listOf(optionA, optionB, optionC, optionD)
    /**
     * Answers are stored as option text: an answer equal to optionC sits at index 2 and gives C.
     */
    private fun Question.rightLetter() = letters[options().indexOf(answer)]
    /**
     * Only letters still clickable count, so after 50:50 this returns the one wrong option left;
     * it throws NoSuchElementException if none is.
     */
    private fun Question.wrongLetter() = letters.first { it != rightLetter() && isClickable(it) }

    // The question's number in the game, from the band of ids it was drawn from (13 ids, then 12, ... then 1).
    private fun Question.band() = (1..13).first { number -> id <= (0 until number).sumOf { 13 - it } }

    /**
     * Draws a frame first because autoAdvance is off, then looks for a clickable node whose text
     * is exactly the letter.
     */
    private fun isClickable(letter: String): Boolean {
        compose.mainClock.advanceTimeByFrame()
        return compose.onAllNodes(hasText(letter) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
    }

    private fun nextQuestion(after: Question? = null): Question {
        // Each poll moves 100 ms of clock time; passing the previous question makes it wait until
        // a different one is shown, not the one still visible.
        compose.waitUntil(20_000) { advance(100); shownQuestion().let { it != null && it != after } }
        return shownQuestion()!!
    }

    private fun startGame(): Question {
        waitUntilReady()
        click("Oyuna Başla")
        return nextQuestion()
    }

    private fun pick(letter: String) {
        click(letter)
        // The clock stands still unless advanced, so these 3 s are the only time the game gets to
        // settle the pick.
        advance(3_000)
    }

    private fun answerRight(question: Question): Question {
        pick(question.rightLetter())
        advance(2_000)
        // After questions 2 and 8 a threshold dialog blocks the next question, so the same
        // question comes back and the caller closes the dialog. For example, id 20 lies in band 2
        // (13 < 20 ≤ 25).
        return if (question.band() == 2 || question.band() == 8) question else nextQuestion(question)
    }

    private fun closeDialog(title: String) {
        waitForText(title)
        click("Tamam")
    }

    /**
     * Blocks the test thread for the first value of a stored counter's flow.
     */
    private fun stored(value: (MilyonerApp) -> Flow<Int>) = runBlocking { value(app).first() }

    // The confetti after a right answer draws frames for as long as it is shown, so Compose is never idle
    // then: the test moves the clock itself.
    @Before
    fun driveTheClock() {
        // With this off, each helper that waits moves the clock itself, as advance and isClickable
        // do.
        compose.mainClock.autoAdvance = false
    }

    @Test
    fun rightAnswersPassTheFirstThresholdAndWithdrawingPaysTheLastAnsweredQuestion() {
        // Bands 1 to 4 in order; the threshold dialog after question 2 must be closed before
        // question 3 appears.
        var question = startGame()
        assertEquals(1, question.band())
        question = answerRight(question)
        assertEquals(2, question.band())
        answerRight(question)
        closeDialog("Tebrikler Barajı Geçtiniz!")
        question = nextQuestion(question)
        assertEquals(3, question.band())
        question = answerRight(question)
        assertEquals(4, question.band())

        // The button label holds a line break and must be matched exactly; Vazgeç cancels and
        // leaves the same question on screen.
        click("Yarışmadan\nÇekil")
        click("Vazgeç")
        assertFalse(isShown("Yarışmadan Çekil!"))
        assertTrue(isShown(question.question))
        click("Yarışmadan\nÇekil")
        click("Çekil")

        waitForText("1000  TL")
        // The counter is written asynchronously, so it is polled; 1000 TL is the prize of the last
        // answered question, number 3.
        compose.waitUntil(10_000) { compose.waitForIdle(); stored { it.dataStoreRepository.getTotalScore } == 1000 }
        assertEquals(2, stored { it.dataStoreRepository.getCorrectCount })
        assertEquals(1000, stored { it.dataStoreRepository.getTopScore })
        assertEquals(0, stored { it.dataStoreRepository.getMillionCount })
        compose.waitUntil(5_000) {
            compose.waitForIdle()
            compose.mainClock.advanceTimeByFrame()
            // LeaderboardsClient.scores is keyed by leaderboard id; the last score recorded for
            // this app's board must become the 1000 just won.
            LeaderboardsClient.scores.getValue(app.getString(R.string.leaderboard_id)).last() == 1000L
        }
        click("Anasayfa")
        waitForText("Oyuna Başla")
    }

    @Test
    fun aWrongAnswerShowsTheRightOneAndEndsTheGame() {
        val question = startGame()
        // After a wrong pick, even the right letter can no longer be clicked.
        pick(question.wrongLetter())
        assertFalse(isClickable(question.rightLetter()))
        // Three more seconds bring the game-over dialog, and the end screen pays 0 TL because no
        // question was answered.
        advance(3_000)
        closeDialog("Yarışma Sona Erdi!")
        waitForText("0  TL")
    }

    @Test
    fun theTimerRunsOnlyWhileTheGameIsStartedAndRunningOutIsAWrongAnswer() {
        startGame()
        // 10 s run, then 40 s pass with the screen only CREATED; had the timer kept going, 50 s
        // would have gone by before the check below. The final 34 s bring the running time to 44
        // s, which runs the timer out, and that ends the game as a wrong answer does.
        advance(10_000)
        scenario.moveToState(Lifecycle.State.CREATED)
        advance(40_000)
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertFalse(isShown("Yarışma Sona Erdi!"))
        advance(34_000)
        closeDialog("Yarışma Sona Erdi!")
        waitForText("0  TL")
    }

    @Test
    fun eachLifelineWorksOnce() {
        val question = startGame()
        // Four lifelines at the start; the clicks below use them in order: 50:50, phone, audience,
        // double answer.
        assertEquals(4, compose.onAllNodes(lifelines).fetchSemanticsNodes().size)

        compose.onAllNodes(lifelines).onFirst().performClick() // 50:50
        // 50:50 keeps the right option and exactly one wrong option with it.
        assertEquals(listOf(question.rightLetter()), letters.filter { isClickable(it) }.filter { it == question.rightLetter() })
        assertEquals(2, letters.count { isClickable(it) })

        compose.onAllNodes(lifelines).onFirst().performClick() // phone
        // The chosen person names the right letter 3 s later, and the dialog is closed after 9 s
        // more.
        click("Albert Einstein")
        advance(3_000)
        assertTrue(compose.onAllNodes(hasText("Sorunun cevabı ${question.rightLetter()}  şıkkı", substring = true))
            .fetchSemanticsNodes().isNotEmpty())
        advance(9_000)
        click("Tamam")

        compose.onAllNodes(lifelines).onFirst().performClick() // audience
        advance(4_000)
        click("Tamam")

        compose.onAllNodes(lifelines).onFirst().performClick() // double answer
        closeDialog("Çift Cevap Joker Hakkı")
        // Once double answer is used, no lifeline is left to click.
        assertEquals(0, compose.onAllNodes(lifelines).fetchSemanticsNodes().size)

        val wrong = question.wrongLetter()
        pick(wrong)
        // Under double answer a wrong pick only disables that option; the game goes on, the right
        // pick still counts, and band 2 follows.
        assertFalse(isClickable(wrong))
        assertFalse(isShown("Yarışma Sona Erdi!"))
        answerRight(question)
        assertEquals(2, nextQuestion(question).band())
    }

    @Test
    fun winningTheLastQuestionPaysTheMillion() {
        var question = startGame()
        // Bands 2 and 8 show up as answerRight returning the same question, and that is when the
        // threshold dialog is closed.
        while (question.band() < 13) {
            val next = answerRight(question)
            if (next == question) {
                closeDialog("Tebrikler Barajı Geçtiniz!")
                question = nextQuestion(question)
            } else question = next
        }
        // Question 13 is picked directly because answerRight would wait for a 14th question that
        // never comes.
        pick(question.rightLetter())
        advance(2_000)
        closeDialog("Tebrikler Yarışmayı Kazandınız!")
        waitForText("1000000  TL")
        compose.waitUntil(10_000) { compose.waitForIdle(); stored { it.dataStoreRepository.getMillionCount } == 1 }
        assertEquals(12, stored { it.dataStoreRepository.getCorrectCount })
    }

    @Test
    fun theFiftyFiftyMayKeepAnyWrongOption() {
        // setContentAgain gives the NavController, whose back stack entry owns the screen's
        // GameViewModel.
        val (_, navController) = setContentAgain()
        // A is the answer of every question in the first band.
        runBlocking(Dispatchers.IO) {
            val repository = app.questionRepository.get()
            // Rewritten before the game starts, so each first-band question has its answer at
            // index 0.
            questions.take(13).forEach { repository.updateQuestionInRoom(it.copy(answer = it.optionA)) }
        }
        startGame()
        // ViewModelProvider on the same entry returns the instance the screen already uses instead
        // of making a new one.
        val game = ViewModelProvider(navController.currentBackStackEntry!!)[GameViewModel::class.java]
        val kept = (1..30).map {
            game.fiftyUsed()
            // Each call reruns 50:50 on the current question; index 0 is the answer, and the
            // single other index left at state 0 is the wrong option it kept.
            game.optionStates.value.withIndex().single { (index, state) -> index != 0 && state == 0 }.index
        }
        // If the kept option is random with three equal chances, the chance that one of them never
        // appears in 30 draws is at most 3 × (2/3)^30, about 1.6 × 10^-5.
        assertEquals(setOf(1, 2, 3), kept.toSet())
    }

    @Test
    fun theGameObservesItsLifecycleOnceAndLeftScreensReleaseTheirPlayers() {
        val (_, navController) = setContentAgain()
        val question = startGame()
        val gameLifecycle = navController.currentBackStackEntry!!.lifecycle as LifecycleRegistry
        // Counted once the screen is up; answering recomposes the screen many times, and the count
        // must not grow, since adding the same observer again does nothing.
        val observers = gameLifecycle.observerCount
        // answerRight returns question 2, and its wrong option ends the game.
        pick(answerRight(question).wrongLetter())
        assertEquals(observers, gameLifecycle.observerCount)

        advance(3_000)
        closeDialog("Yarışma Sona Erdi!")
        click("Anasayfa")
        waitUntilReady()
        // Home is the only visible entry once the left screens are gone and their view models
        // cleared.
        compose.waitUntil(10_000) { advance(100); navController.visibleEntries.value.size == 1 } // the left screens are gone
        // The newest player is Home's, playing the intro; every earlier one must have reached END,
        // and any left unreleased are listed by index.
        assertEquals(sound(R.raw.intro), shadowOf(players.last()).dataSource)
        assertTrue(players.last().isPlaying)
        assertEquals(emptyList<Any>(), players.dropLast(1).filterNot { it.isReleased() }.map { players.indexOf(it) })
    }

    // The timer's arc is the upper half of an ellipse that fills its box, twice as wide as tall (130 x 65 dp
    // here); it is green while 18 s or more are left.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTimerArcKeepsToItsBox() {
        startGame()
        val picture = picture()
        // Green here means G above 180 with R and B below 120, the arc's colour while 18 s or more
        // remain.
        val green = (0 until picture.width).flatMap { x -> (0 until picture.height).map { y -> x to y } }.filter { (x, y) ->
            picture.getPixel(x, y).let { Color.green(it) > 180 && Color.red(it) < 120 && Color.blue(it) < 120 }
        }
        val width = green.maxOf { it.first } - green.minOf { it.first }
        val height = green.maxOf { it.second } - green.minOf { it.second }
        // The upper half of a 130 x 65 ellipse spans 130 x 32.5 dp, a ratio of 0.25, while a half
        // circle as wide as the box would reach 0.5; density cancels out of the ratio.
        assertTrue("arc $width x $height", height < width * 0.4)
    }
}
