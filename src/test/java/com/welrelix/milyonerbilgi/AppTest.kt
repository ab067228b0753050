package com.welrelix.milyonerbilgi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welrelix.milyonerbilgi.navigation.NavigationContainer
import com.welrelix.milyonerbilgi.navigation.Router
import com.welrelix.milyonerbilgi.navigation.RouterImpl
import com.welrelix.milyonerbilgi.stubs.QuestionServer
import com.welrelix.milyonerbilgi.ui.theme.MilyonerTheme
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Starts MainActivity as the app does, against the question server stand-in (stubs/server) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    // The server's files, copied so that a test may change what it serves.
    val serverData: Path = Files.createTempDirectory("server").also { copy ->
        val data = Path.of("stubs/server/data")
        Files.walk(data).forEach { Files.copy(it, copy.resolve(data.relativize(it).toString()), REPLACE_EXISTING) }
    }
    private val port = ServerSocket(0).use { it.localPort }
    private var server: QuestionServer? = null
    // The sources of the players that the app makes, in order, and the players.
    val sounds = mutableListOf<DataSource>()
    val players = mutableListOf<MediaPlayer>()
    open val serverUpAtStart = true

    fun startServer() {
        server = QuestionServer(serverData, port).start()
    }

    @get:Rule(order = 0)
    val serverRule = object : ExternalResource() {
        override fun before() {
            // Robolectric plays no media: every sound is a long silent clip, and a player that the app
            // starts before giving it a source holds one too, so it stays quiet instead of failing.
            ShadowMediaPlayer.setMediaInfoProvider { sounds += it; ShadowMediaPlayer.MediaInfo(600_000, 0) }
            ShadowMediaPlayer.setCreateListener { player, shadow ->
                players += player
                shadow.doSetDataSource(DataSource.toDataSource("silence"))
            }
            System.setProperty("milyoner.baseUrl", "http://127.0.0.1:$port/")
            if (serverUpAtStart) startServer()
        }

        override fun after() {
            server?.stop()
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    lateinit var scenario: ActivityScenario<MainActivity>
    val app: MilyonerApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun close() {
        scenario.close()
    }

    // A new start of the screen: a new activity with new view models, in the same process.
    fun restart() {
        scenario.close()
        launch()
    }

    // Moves the Compose clock and the main looper's clock on together, as time passing would.
    fun advance(millis: Long) {
        repeat((millis / 100).toInt()) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    // Draws a frame first, so that it also sees changes while the test drives the clock by hand.
    fun isShown(text: String): Boolean {
        compose.mainClock.advanceTimeByFrame()
        return compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitForText(text: String, timeout: Long = 20_000) = compose.waitUntil(timeout) { isShown(text) }

    // Home is ready once its "questions are being updated" overlay is gone.
    fun waitUntilReady() {
        waitForText("Oyuna Başla")
        compose.waitUntil(20_000) { !isShown("Sorular Güncelleniyor...") }
    }

    fun click(text: String) {
        waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    fun MediaPlayer.isReleased() = shadowOf(this).state == ShadowMediaPlayer.State.END

    // MainActivity keeps its router and NavController inside its composition: the same content is set again
    // here, to reach them, once Home is ready (a Home left while it loads keeps Compose busy in later tests).
    fun setContentAgain(): Pair<Router, NavHostController> {
        waitUntilReady()
        var router: Router? = null
        lateinit var navController: NavHostController
        scenario.onActivity {
            it.setContent {
                navController = rememberNavController()
                router = remember { RouterImpl(navHostController = navController) }
                MilyonerTheme { NavigationContainer(router = router!!, navController = navController) }
            }
        }
        compose.waitUntil { compose.waitForIdle(); compose.mainClock.advanceTimeByFrame(); router != null }
        return router!! to navController
    }

    // The window as drawn (with @GraphicsMode(NATIVE)).
    fun picture(): Bitmap {
        lateinit var bitmap: Bitmap
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
        return bitmap
    }

    fun sound(id: Int): DataSource = DataSource.toDataSource("android.resource://${app.packageName}/$id")

    fun storedQuestions() = runBlocking {
        withContext(Dispatchers.IO) { app.questionRepository.get().getQuestionCount() }
    }
}
