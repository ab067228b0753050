/*
 * Shows the audience-poll lifeline as a modal dialog: four vertical bars labelled A to D drawn
 * over a background image, with a "Tamam" button below them. The bar at index correctOption gets a
 * fixed height of 70 and the other three get random heights. Pressing the button calls the
 * caller's onDismiss.
 */
package com.welrelix.milyonerbilgi.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.components.MainButton
import com.welrelix.milyonerbilgi.ui.components.VerticalProgress
import com.welrelix.milyonerbilgi.ui.theme.Typography
import com.welrelix.milyonerbilgi.ui.theme.mainButton
import kotlin.random.Random

@Composable
fun AudienceDialog(correctOption: Int, currentQuestionNo: Int, onDismiss: () -> Unit){
    // Bilgi: Bu diyalog, kullanıcıya seçeneklerle ilgili seyirci yayılma sonuçlarını sunar.
    // Bilgi: İçinde, yüzdelik dilimleri görsel olarak ifade eden bir histogram bulunur ve sonunda "Tamam" düğmesi vardır.
    // Bilgi: Kullanıcı "Tamam" düğmesine basarak bu diyalogu kapatabilir.
    val options = listOf("A", "B", "C", "D")

    // Screens taller than 600dp get larger top padding on both the outer box and the inner column.
    val isTablet = LocalConfiguration.current.screenHeightDp > 600

    // Back press and outside taps are turned off, so the button is the only way to close the
    // dialog.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),

        ) {
        Box(Modifier
            .padding(top = if (isTablet) 60.dp else 20.dp, bottom = 20.dp)
            .paint(painterResource(id = R.drawable.aragorsel), contentScale = ContentScale.FillBounds), contentAlignment = Alignment.TopStart){
            Column(Modifier.padding(horizontal = 10.dp, vertical = if (isTablet) 60.dp else 20.dp)) {

                // Weight 5 against the button's weight 1 gives the bars five sixths of the column
                // height.
                Row(Modifier
                    .fillMaxSize()
                    .weight(5f)
                    .align(Alignment.CenterHorizontally), Arrangement.SpaceAround, Alignment.Top) {
                    for(i in 0 until 4){
                        Column(Modifier.padding(top = 10.dp, bottom = 10.dp), Arrangement.Bottom) {
                            // The loop index is compared with correctOption. With correctOption 2,
                            // bar C shows 70, and A, B and D each get a whole value from 1 to 19,
                            // because nextInt excludes 20. A correctOption outside 0..3 leaves
                            // every bar random.
                            VerticalProgress(progress = if(i == correctOption) 70f else Random.nextInt(1, 20).toFloat(), modifier = Modifier
                                .padding(bottom = 10.dp)
                                .weight(4f))
                            // The label's weight of 1 against the bar's weight of 4 keeps a fifth
                            // of each column for the letter.
                            Text(text = options[i], modifier = Modifier.weight(1f), color = Color.White, style = Typography.mainButton)
                        }
                    }
                }
                MainButton(modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp), text = "Tamam", enabled = true, onClick = {  onDismiss() })

            }
        }
    }
}
