/*
 * Draws the settings screen as a Compose layout: a back button at the top left and, in a centred
 * panel, a game-sound row with an on/off label and a switch. The sound state comes from the view
 * model, and both the label and the switch read that same value. Toggling the switch hands the new
 * value to the view model and changes nothing locally, so what is shown depends on the view model
 * updating that value.
 */
package com.welrelix.milyonerbilgi.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.welrelix.milyonerbilgi.ui.theme.subButton
import com.welrelix.milyonerbilgi.ui.theme.typography

/**
 * The router may be null, which is also the default; the back button then does nothing because
 * goBack is reached through a safe call.
 */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel, router: Router?=null ) {
    // remember keeps the state object from the first composition; label and switch both read its
    // value.
    val isSoundOn = remember { viewModel.isSoundOn }

    // Both rows below are children of this Box. The first keeps the default top-start position and
    // the second is centred with align. FillBounds stretches the background to the screen size
    // without keeping its aspect ratio.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(R.drawable.background),
                contentScale = ContentScale.FillBounds
            )
        ,
    )  {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(start=15.dp, top=10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )  {
            // Pressing the arrow calls router.goBack.
            SettingsButton(text="←") { router?.goBack()}
        }

        // The panel is a fixed 300dp wide, and its image is painted before the 20dp padding, so
        // the image covers the padded area. SpaceBetween puts the title at the left edge and the
        // label-and-switch group at the right.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .width(300.dp)
                .paint(
                    painter = painterResource(R.drawable.aragorsel),
                    contentScale = ContentScale.FillBounds
                )
                .padding(20.dp)
            ,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        )  {

            Text(text = "Oyun Sesleri",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                style = typography.mainButton
            )

            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The label text is Açık when sound is on and Kapalı when it is off.
                Text(text = if (isSoundOn.value) "Açık" else "Kapalı",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.White,
                    style = typography.subButton
                    )
                // The switch only forwards the new value to setSoundDataStore. Its position and
                // the label change only when that call leads to isSoundOn.value changing.
                Switch(
                    checked = isSoundOn.value,
                    onCheckedChange = {
                        viewModel.setSoundDataStore(it)
                    },
                    modifier = Modifier.align(Alignment.CenterVertically),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.Yellow,
                        checkedTrackColor = Color.White,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = Color.LightGray
                    )
                )
            }



        }


    }

}
