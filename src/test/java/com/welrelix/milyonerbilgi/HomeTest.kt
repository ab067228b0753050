package com.welrelix.milyonerbilgi

import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {

    private fun storedFirstQuestion() = runBlocking { app.questionRepository.get().getQuestionFromRoom(1).first().question }

    private fun serve(file: String, change: (String) -> String) {
        val path = serverData.resolve(file)
        Files.writeString(path, change(Files.readString(path)))
    }

    @Test
    fun firstStartStoresTheQuestionsAndShowsTheMenu() {
        for (text in listOf("Oyuna Başla", "Profil", "Liderler", "Puan Ver", "⚙")) waitForText(text)
        waitUntilReady()
        assertEquals(91, storedQuestions())
    }

    @Test
    fun onlyAChangedQuestionDbVersionFetchesTheQuestionsAgain() {
        waitUntilReady()
        serve("questiondb/milyoner.json") { it.replace("Türkiye'nin başkenti neresidir?", "Yeni soru?") }

        restart()
        waitUntilReady()
        assertEquals("Türkiye'nin başkenti neresidir?", storedFirstQuestion())

        serve("games/milyoner/settings.json") { it.replace("\"questionDbVersion\": 1", "\"questionDbVersion\": 2") }
        restart()
        compose.waitUntil(20_000) { compose.waitForIdle(); storedFirstQuestion() == "Yeni soru?" }
        waitUntilReady()
    }
}

class HomeOfflineTest : AppTest() {
    override val serverUpAtStart = false

    @Test
    fun withTheServerDownHomeWaitsAndTheRetryButtonFetchesOnceItIsUp() {
        waitForText("Sorular Güncelleniyor...")
        advance(8_000)
        waitForText("Tekrar Dene")
        assertEquals(0, storedQuestions())

        startServer()
        click("Tekrar Dene")
        waitUntilReady()
        assertEquals(91, storedQuestions())
    }
}
