/*
 * Shows a phone-a-friend lifeline dialog that lets the player pick one of three callers and then
 * plays that caller's scripted call, which reveals the correct option letter. A click on a caller
 * sets the selection state, which starts a coroutine that swaps the shown line every three
 * seconds. After the last line it sets the end flag, and the confirm button appears. Back presses
 * and outside taps are disabled, so the confirm button's onDismiss is the only exit this code
 * offers.
 */
package com.welrelix.milyonerbilgi.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.components.MainButton
import com.welrelix.milyonerbilgi.ui.components.PhoneCallButton
import com.welrelix.milyonerbilgi.ui.theme.question
import com.welrelix.milyonerbilgi.ui.theme.typography
import kotlinx.coroutines.delay

@Composable
fun PhoneDialog(correctOption: Int, onDismiss: () -> Unit) {
    val ilberName = "İlber Ortaylı"
    val bestFriend = "En yakın arkadaşın"
    val albertEinstein = "Albert Einstein"
    // Names, images and the conversation choice in the `when` below are all matched by index, so
    // the order must stay the same in all three places.
    val persons = listOf(ilberName, bestFriend, albertEinstein)
    val images = listOf(
        R.drawable.ilber, R.drawable.userdummy, R.drawable.albert
    )
    val alfabe = listOf("A", "B", "C", "D")
    // correctOption must be 0 to 3, or this throws an IndexOutOfBoundsException; for example, 2
    // gives "C", which is then put into every script.
    val correctAnswer = alfabe[correctOption]

    // Starts at -1, meaning no caller has been picked; the `when` would send -1 to the third
    // script, so it is read only after isSelectedPerson is true.
    var selectedPerson by remember { mutableStateOf(-1) }

    // Ekran yüksekliği 600dp'den büyükse tablet kabul et.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val isTablet = screenHeight > 600

    // Each script has four lines, and each line stays on screen for 3 s, so the confirm button
    // appears about 12 s after a caller is picked.
    val ilberConversation = listOf(
        "İlber Hoca   -Selam Kenancım.. \n\n\n" + "Sunucu    -Selam İlber Hocam. Sorunun cevabını biliyor musunuz? ",
        "İlber Hoca   -Cahil bu soruyu nasıl bilemedi anlamadım. " + "Sorunun cevabı $correctAnswer  şıkkı  :)",
        "Sunucu   -Teşekkürler... \n\n\n" + "İlber Hoca   -Eğitim şart!",
        "   ...Cevap '$correctAnswer' şıkkı..."
    )
    val askFriend = listOf(
        "Joker   -Selam Kenan Bey.. \n\n\n" + "Sunucu    -Selam sorunun cevabını biliyor musunuz? ",
        "Joker   -Okulda da benden kopya çekerdi bu. " + "Sorunun cevabı $correctAnswer  şıkkı",
        "Sunucu   -Teşekkürler... \n\n\n" + "Joker   -İyi yarışmalar diliyorum!",
        "   ...Cevap '$correctAnswer' şıkkı..."
    )
    val einsteinConversations = listOf(
        "Einstein   -Selam Herr Kenan.. \n\n\n" + "Sunucu    -Selam sorunun cevabını biliyor musunuz? ",
        "Einstein   -Işık hızından ne kadar eminsem bu sorunun cevabından da o kadar eminim. " + "Sorunun cevabı $correctAnswer  şıkkı",
        "Sunucu   -Teşekkürler... \n\n\n" + "Einstein   -İyi yarışmalar diliyorum!",
        "   ...Cevap '$correctAnswer' şıkkı..."
    )

    var isSelectedPerson by remember {
        mutableStateOf(false)
    }
    var isEndConversation by remember {
        mutableStateOf(false)
    }
    var conversationText by remember {
        mutableStateOf("")
    }

    // Keyed on isSelectedPerson, so the effect restarts when the flag changes; the first run,
    // while it is false, does nothing. Nothing shown sets the flag back to false, so a script
    // plays once, and leaving composition cancels it mid-delay.
    LaunchedEffect(isSelectedPerson) {
        if (isSelectedPerson){
            // selectedPerson is written in the same click handler as the flag, so it already holds
            // the clicked index when this runs.
            val conversation = when (selectedPerson) {
                0 -> ilberConversation
                1 -> askFriend
                else -> einsteinConversations
            }
            for (line in conversation){
                conversationText = line
                // The delay also runs after the final line, so that line stays visible for a full
                // 3 s before the button is added.
                delay(3000)
            }
            isEndConversation = true
        }
    }
    // Because both dismiss properties are false, onDismissRequest is not triggered by back presses
    // or outside taps.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = Modifier
                .padding(vertical = if (isTablet) 60.dp else 20.dp)
                .fillMaxSize()
                .paint(
                    painterResource(id = R.drawable.aragorsel),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller list is replaced by the conversation view as soon as a caller is clicked.
            if (!isSelectedPerson) {
                Column(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each click lambda captures its own i, so the stored index matches the
                    // clicked button.
                    for (i in persons.indices) {
                        PhoneCallButton(
                            images[i],
                            persons[i],
                            onClick = {
                                isSelectedPerson = true
                                selectedPerson = i
                            },
                        )
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (isSelectedPerson) {
                        Text(
                            modifier = Modifier
                                .padding(20.dp)
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            text = conversationText,
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            style = typography.question
                        )
                    }
                    // Shown only once the effect has stepped through every line of the chosen
                    // script.
                    if (isEndConversation) {
                        MainButton(onClick = { onDismiss() }, text = "Tamam", enabled = true)
                    }
                }
            }
        }
    }
}
