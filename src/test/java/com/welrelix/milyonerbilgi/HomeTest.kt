/*
 * Checks how Home keeps the stored questions in step with the server. Questions are stored on
 * first start and fetched again only when the served questionDbVersion changes, and replacing one
 * through the repository reaches the collectors of its question flow. Tests change what the server
 * returns by rewriting the copied data files, then restart the activity. HomeOfflineTest starts
 * without the server and checks that Home waits, offers a retry and fetches once the server is up.
 */
package com.welrelix.milyonerbilgi

import com.welrelix.milyonerbilgi.data.local.Question
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {

    // None while a refetch has emptied the table.
    private fun storedFirstQuestion() = runBlocking { app.questionRepository.get().getQuestionsFromRoom().first().firstOrNull()?.question }

    /**
     * Rewrites a served file in place; the tests rely on the next fetch seeing the new content.
     */
    private fun serve(file: String, change: (String) -> String) {
        val path = serverData.resolve(file)
        Files.writeString(path, change(Files.readString(path)))
    }

    @Test
    fun firstStartStoresTheQuestionsAndShowsTheMenu() {
        for (text in listOf("Oyuna Başla", "Profil", "Liderler", "Puan Ver", "⚙")) waitForText(text)
        waitUntilReady()
        // 91 is the number of questions in the served file.
        assertEquals(91, storedQuestions())
    }

    @Test
    fun onlyAChangedQuestionDbVersionFetchesTheQuestionsAgain() {
        waitUntilReady()
        serve("questiondb/milyoner.json") { it.replace("Türkiye'nin başkenti neresidir?", "Yeni soru?") }

        // A changed question alone does not trigger a fetch: after the restart the stored first
        // question still has the old text.
        restart()
        waitUntilReady()
        assertEquals("Türkiye'nin başkenti neresidir?", storedFirstQuestion())

        // Raising questionDbVersion from 1 to 2 makes the next start replace the stored questions.
        serve("games/milyoner/settings.json") { it.replace("\"questionDbVersion\": 1", "\"questionDbVersion\": 2") }
        restart()
        // Polled because the refetch runs in the background and the table may be empty in between.
        compose.waitUntil(20_000) { compose.waitForIdle(); storedFirstQuestion() == "Yeni soru?" }
        waitUntilReady()
    }

    @Test
    fun aQuestionAddedThroughOneRepositoryReplacesItsIdInTheQuestionsThatAnotherWatches() {
        waitUntilReady()
        runBlocking(Dispatchers.IO) {
            // UNLIMITED capacity lets the collector send every emission without waiting for
            // receive.
            val watched = Channel<List<Question>>(Channel.UNLIMITED)
            val watching = launch { app.questionRepository.get().getQuestionsFromRoom().collect { watched.send(it) } }
            assertEquals("Türkiye'nin başkenti neresidir?", watched.receive()[0].question)

            // Id 1 is already stored, so the count stays 91 and the first entry now carries the
            // new text.
            app.questionRepository.get().addQuestionToRoom(Question(1, "Yeni soru?", "A", "B", "C", "D", "A"))
            val changed = withTimeout(5_000) { watched.receive() }
            assertEquals(91, changed.size)
            assertEquals("Yeni soru?", changed[0].question)
            watching.cancel()
        }
    }
}

/**
 * Runs with no server at start; the test starts it itself later.
 */
class HomeOfflineTest : AppTest() {
    override val serverUpAtStart = false

    @Test
    fun withTheServerDownHomeWaitsAndTheRetryButtonFetchesOnceItIsUp() {
        waitForText("Sorular Güncelleniyor...")
        // After 8 s of clock time the retry button must be shown, with nothing stored yet.
        advance(8_000)
        waitForText("Tekrar Dene")
        assertEquals(0, storedQuestions())

        startServer()
        click("Tekrar Dene")
        waitUntilReady()
        assertEquals(91, storedQuestions())
    }
}
