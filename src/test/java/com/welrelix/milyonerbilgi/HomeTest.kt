package com.welrelix.milyonerbilgi

import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {

    @Test
    fun firstStartStoresTheQuestionsAndShowsTheMenu() {
        for (text in listOf("Oyuna Başla", "Profil", "Liderler", "Puan Ver", "⚙")) waitForText(text)
        compose.waitUntil(20_000) { !hasText("Sorular Güncelleniyor...") }
        assertEquals(91, storedQuestions())
    }
}
