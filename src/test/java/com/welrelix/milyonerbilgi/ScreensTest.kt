/*
 * Checks Home's menu buttons, the sound setting and the Router on the running activity. Buttons
 * that leave the app are checked by the Intent that Robolectric records as started, not by a
 * screen. Stats and the sound switch are written or read through app.dataStoreRepository.
 * setContentAgain exposes the Router for the calls that no button makes, and the last test
 * replaces the content to check clickableResize alone.
 */
package com.welrelix.milyonerbilgi

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.google.android.gms.games.LeaderboardsClient
import com.welrelix.milyonerbilgi.util.Extensions.clickableResize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ScreensTest : AppTest() {

    /**
     * Waits for idle so the click has started its activity before the Intent is read.
     */
    private fun startedActivity(): Intent {
        compose.waitForIdle()
        var intent: Intent? = null
        // nextStartedActivity returns and removes the next recorded Intent; it is null if none was
        // started, and then the !! fails the test.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    @Test
    fun homeButtonsOpenTheLeaderboardTheStorePageSettingsAndTheStoredStats() {
        // Not from the main thread: a write of the app's waits for its change to run there.
        val stored = CoroutineScope(Dispatchers.IO).launch {
            app.dataStoreRepository.setTopScore(30000)
            app.dataStoreRepository.setTotalScore(31500)
            app.dataStoreRepository.setCorrectCount(17)
            app.dataStoreRepository.setMillionCount(2)
        }
        // Polled with waitForIdle so the main thread keeps running while the writes wait on it.
        compose.waitUntil(10_000) { compose.waitForIdle(); stored.isCompleted }
        waitUntilReady()

        click("Liderler")
        startedActivity().let {
            // The leaderboard button starts the leaderboard activity for this app's own board id.
            assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, it.action)
            assertEquals(app.getString(R.string.leaderboard_id), it.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID))
        }
        click("Puan Ver")
        startedActivity().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // Rating opens this package's store page through ACTION_VIEW.
            assertEquals("https://play.google.com/store/apps/details?id=com.welrelix.milyonerbilgi", it.dataString)
        }

        click("⚙")
        waitForText("Oyun Sesleri")
        click("←")
        waitForText("Oyuna Başla")

        click("Profil")
        waitForText("En Yüksek Puan ")
        // Each value written at the top must appear on the profile.
        for (stat in listOf("30000", "31500", "17", "2")) waitForText(stat)
        click("←")
        waitForText("Oyuna Başla")
    }

    @Test
    fun theSoundSettingIsStoredAndTheScreensFollowIt() {
        waitUntilReady()
        // Waits until the intro is loaded, so Home has made its player before the setting changes.
        compose.waitUntil(20_000) { isShown("Oyuna Başla") && sound(R.raw.intro) in sounds }
        click("⚙")
        waitForText("Açık")
        compose.onNode(isToggleable()).performClick()
        waitForText("Kapalı")
        // The switch's new state is stored, not only shown.
        assertFalse(runBlocking { app.dataStoreRepository.getSoundOn.first() })

        restart()
        // Cleared after the restart so that only sounds loaded from here on are checked.
        sounds.clear()
        waitUntilReady()
        click("⚙")
        waitForText("Kapalı")
        click("←")
        click("Oyuna Başla")
        waitForText("Yarışmadan\nÇekil")
        advance(2_000)
        // With sound off, neither Home's intro nor the game's start and first background clip may
        // be loaded.
        assertEquals(emptyList<Any>(), sounds.filter { it in listOf(sound(R.raw.intro), sound(R.raw.start), sound(R.raw.fonbir)) })
    }

    @Test
    fun routerCallsLandWhereTheirCommentsSay() {
        // The calls that no button makes.
        val (router) = setContentAgain()
        waitForText("Oyuna Başla")

        router.goRules()
        waitForText("Kurallar")
        click("←")
        waitForText("Oyuna Başla")

        router.goSplash()
        // Splash first replaces Home and then goes home by itself; the 2 s of clock time covers
        // its delay here.
        compose.waitUntil(5_000) { !isShown("Oyuna Başla") }
        advance(2_000)
        waitForText("Oyuna Başla")

        router.goEndGameScreen(8)
        // The end screen for question 8 pays 30000 TL.
        waitForText("30000  TL")
        router.goHome()
        waitForText("Oyuna Başla")
        // Going back from Home leaves Home on screen.
        router.goBack()
        waitForText("Oyuna Başla")
    }

    @Test
    fun clickableResizeRunsTheLatestClickHandler() {
        waitUntilReady()
        // round is snapshot state, so changing it recomposes the Box with a new lambda that
        // captures the new value.
        var round by mutableStateOf(1)
        val clicks = mutableListOf<Int>()
        scenario.onActivity {
            it.setContent {
                val current = round
                Box(Modifier.size(100.dp).testTag("resize").clickableResize { clicks += current })
            }
        }
        compose.onNodeWithTag("resize").performClick()
        round = 2
        compose.waitForIdle()
        compose.onNodeWithTag("resize").performClick()
        compose.waitForIdle()
        // Each click records the round current when it happened, so the modifier calls the newest
        // lambda, not the first.
        assertEquals(listOf(1, 2), clicks)
    }
}
