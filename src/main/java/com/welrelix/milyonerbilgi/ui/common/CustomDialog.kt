/*
 * Two full-width modal Compose dialogs with a stretched drawable background, a white title and
 * description, and either one confirm button or a row of two buttons. Both turn off dismissal by
 * back press and by tapping outside, so the dialog stays up until a button runs a caller callback.
 * The caller then has to stop composing the dialog to hide it.
 */
package com.welrelix.milyonerbilgi.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.components.MainButton
import com.welrelix.milyonerbilgi.ui.theme.mainButton
import com.welrelix.milyonerbilgi.ui.theme.question
import com.welrelix.milyonerbilgi.ui.theme.typography

/**
 * Shows a single-button dialog in which the button and onDismissRequest both call onDismiss. The
 * dialog stays on screen for as long as the caller keeps this function in composition.
 */
@Composable
fun InfoDialog(title: String, description: String, onDismiss: () -> Unit) {
    // With dismissOnBackPress and dismissOnClickOutside both false, those gestures do not close
    // the dialog, so the button is the usual way out.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // FillBounds stretches the drawable to the box's exact size, ignoring its aspect ratio.
        // The box pads 30dp on top and both sides but 0dp at the bottom, because the column below
        // adds its own 30dp bottom padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .paint(
                    painterResource(R.drawable.aragorsel), contentScale = ContentScale.FillBounds
                )
                .padding(30.dp, 30.dp, 30.dp, 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 30.dp)
                    .fillMaxWidth()
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = title,
                    modifier = Modifier.padding(8.dp),
                    style = typography.mainButton,
                    color = Color.White
                )

                // The 30dp bottom padding sets the gap between the description and the button.
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp, bottom = 30.dp),
                    color = Color.White,
                    style = typography.question
                )

                MainButton(
                    text = "Tamam", onClick = {
                        onDismiss()
                    }, height = 40.dp, isQuestionShuffle = true
                )
            }
        }
    }
}

/**
 * Shows a two-button confirm dialog in which the first button calls onClickOk and the second calls
 * onDismiss. onClickOk does not hide the dialog by itself, so the caller must also stop showing it
 * after handling the click.
 */
@Composable
fun TwoButtonInfoDialog(
    title: String,
    description: String,
    onClickOk: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back press and outside taps are turned off here as well, so only the two buttons lead to a
    // callback.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .paint(
                    painterResource(R.drawable.aragorsel), contentScale = ContentScale.FillBounds
                )
                .padding(30.dp, 30.dp, 30.dp, 0.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 30.dp)
                    .fillMaxWidth()
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = title,
                    modifier = Modifier.padding(8.dp),
                    style = typography.mainButton,
                    color = Color.White
                )

                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp, bottom = 30.dp),
                    color = Color.White,
                    style = typography.question
                )

                // Both buttons use weight(1f), so each takes half the row width. SpaceEvenly then
                // has no spare space left to spread between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // The "Çekil" button runs onClickOk.
                    MainButton(
                        text = "Çekil",
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onClickOk.invoke()
                        },
                        height = 40.dp,
                        isQuestionShuffle = true
                    )

                    // The "Vazgeç" button runs onDismiss, the same callback wired to
                    // onDismissRequest.
                    MainButton(
                        text = "Vazgeç",
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onDismiss()
                        },
                        height = 40.dp,
                        isQuestionShuffle = true
                    )
                }

            }
        }
    }
}
