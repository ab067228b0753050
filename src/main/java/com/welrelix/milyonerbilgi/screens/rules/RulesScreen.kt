/*
 * Draws the game's rules as fixed Turkish text over a full-screen background image, with a back
 * button in the top-left corner. The composable takes a view model but reads nothing from it. The
 * only interaction is the back button, which asks the router to go back. Fonts and text styles
 * come from the app theme.
 */
package com.welrelix.milyonerbilgi.screens.rules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.navigation.Router
import com.welrelix.milyonerbilgi.ui.components.SettingsButton
import com.welrelix.milyonerbilgi.ui.theme.mainButton
import com.welrelix.milyonerbilgi.ui.theme.question
import com.welrelix.milyonerbilgi.ui.theme.typography

/**
 * Because router defaults to null and is called with a safe call, the back button is still drawn
 * without a router, but pressing it does nothing.
 */
@Composable
fun RulesScreen(
    viewModel: RulesViewModel,
    router: Router? = null
) {
    // Box stacks the Row and the Column on top of each other, both starting from the top-left
    // corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(id = R.drawable.background), contentScale = ContentScale.FillBounds),
        contentAlignment = Alignment.TopStart
    ) {
        // Out of the 50dp height, 10dp goes to top padding, which leaves 40dp for the back button.
        Row(modifier = Modifier.fillMaxWidth().height(50.dp).padding(start = 15.dp, top = 10.dp)) {
            // The label is the Unicode left-arrow character.
            SettingsButton(text = "\u2190") { router?.goBack() }
        }
        // The Column fills the whole Box, so it covers the button row. The 70dp side padding keeps
        // the text clear of the button, which sits 15dp from the left edge.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 70.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Kurallar", color = Color.White, style = typography.mainButton)
            // The rules are one string split into lines with \n: 13 questions, 30 seconds per
            // question for the first 8, safe levels at questions 2 and 8, and four lifelines that
            // can each be used once.
            Text(
                "Yarışma, giderek zorlaşan 13 sorudan oluşur.\n" +
                    "İlk 8 soruda her soru için 30 saniyen var; süre biterse cevabın yanlış sayılır.\n" +
                    "2. ve 8. sorular barajdır: yanlış cevap verir ya da yarışmadan çekilirsen geçtiğin son barajın ödülünü alırsın.\n" +
                    "Jokerlerin her biri bir kez kullanılır: %50 iki yanlış şıkkı eler, Telefon bir tanıdığına sordurur, " +
                    "Seyirci oylamayı gösterir, Çift Cevap ilk yanlış cevabından sonra bir hak daha verir.\n" +
                    "13. soruyu da bilirsen 1.000.000 TL kazanırsın.",
                color = Color.White,
                style = typography.question
            )
        }
    }
}
