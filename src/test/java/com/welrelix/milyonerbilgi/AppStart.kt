package com.welrelix.milyonerbilgi

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric (README: mvn test -Dtest=AppStart): launches MainActivity against the
 * question server stand-in, waits for Home to be ready, prints the texts it shows and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        waitUntilReady()
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("Screen texts: $texts")
        println("Questions stored: ${storedQuestions()}")
        File("target/start.png").outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }
}
