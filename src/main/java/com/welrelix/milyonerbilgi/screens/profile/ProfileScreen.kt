/*
 * Draws a full-screen profile view over a stretched background image, with a back button at the
 * top left and a centered panel of four statistics taken from the given ProfileViewModel. Each
 * statistic holder is looked up on the view model once and its `.value` is read while the texts
 * are built. The only action is the back button, which forwards to `router.goBack()`. When no
 * router is passed, as with the default null, the button does nothing.
 */
package com.welrelix.milyonerbilgi.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.navigation.Router
import com.welrelix.milyonerbilgi.ui.components.SettingsButton
import com.welrelix.milyonerbilgi.ui.theme.mainButton
import com.welrelix.milyonerbilgi.ui.theme.score
import com.welrelix.milyonerbilgi.ui.theme.subTitle
import com.welrelix.milyonerbilgi.ui.theme.typography

@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    router: Router? = null ) {

    val configuration = LocalConfiguration.current
    // `remember` with no keys keeps the holder from the first composition for as long as this call
    // stays in the composition. Later recompositions reuse that same holder and read its current
    // `.value`, rather than looking the property up on the view model again.
    val correctCount = remember { viewModel.correctCount }
    val totalScore = remember { viewModel.totalScore }
    val topScore = remember { viewModel.topScore }
    val totalWin = remember { viewModel.totalWin }

    // The back-button row and the main column are both children of this Box. The column is placed
    // later, so it is drawn above the row.
    Box(modifier = Modifier
        .fillMaxSize()
        .paint(
            painter = painterResource(id = R.drawable.background),
            contentScale = ContentScale.FillBounds
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(
                    start = 15.dp,
                    top = 10.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // The safe call makes the click a no-op when `router` is null.
            SettingsButton(text = "\u2190"){ router?.goBack() }
        }

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text(
                "Profil",
                color = Color.White,
                modifier = Modifier
                    .padding(10.dp),
                style = typography.mainButton
            )

            // `paint` comes before the size and padding modifiers, so the panel image fills the
            // whole 600dp-wide, full-height area, including the vertical padding.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .paint(
                        painter = painterResource(id = R.drawable.aragorsel),
                        contentScale = ContentScale.FillBounds
                    )
                    .fillMaxHeight()
                    .width(600.dp)
                    .padding(
                        horizontal = 0.dp,
                        vertical = if (configuration.screenHeightDp > 600) 80.dp else 40.dp
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment =  Alignment.CenterHorizontally
            ){
                // Each statistic is a light-gray label in the subTitle style, followed by its
                // value in white in the score style.
                Text(text = "En Y\u00fcksek Puan ",color = Color.LightGray, style = typography.subTitle)
                // `toString()` on `.value` shows the number as plain text, with no grouping or
                // formatting.
                Text(text = topScore.value.toString(),
                    color = Color.White,
                    style = typography.score
                )

                Text(text = "Toplam Puan", color = Color.LightGray , style = typography.subTitle)
                Text(text = totalScore.value.toString(),
                    color = Color.White,
                    style = typography.score
                )

                Text(text = "Toplam Do\u011fru Say\u0131s\u0131 ",color = Color.LightGray, style = typography.subTitle)
                Text(text = correctCount.value.toString(),
                    color = Color.White,
                    style = typography.score
                )

                Text(text = "Toplam Kazan\u0131lan Yar\u0131\u015fma Say\u0131s\u0131 ", color = Color.LightGray, style = typography.subTitle)
                // The win count closes the list, so `SpaceBetween` pins it to the bottom of the
                // panel.
                Text(text = totalWin.value.toString(),
                    color = Color.White,
                    style = typography.score
                )
            }
        }
    }

}
