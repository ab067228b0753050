/*
 * Draws a 60dp-tall tappable button with a stretched background image, a person picture and a
 * name. A single interaction source both handles the click and reports the pressed state. While
 * pressed, the button shrinks to 95%, swaps to the pressed background drawable and turns the name
 * black. Because of this, all three visual changes start and end with the same touch.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.question
import com.welrelix.milyonerbilgi.ui.theme.typography

@Composable
fun PhoneCallButton(
    personImage: Int,
    name: String,
    onClick: () -> Unit
) {
    // remember keeps the same source across recompositions; a fresh source on each recomposition
    // would drop an in-progress press.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication set to null there is no default ripple, so press feedback comes only from
    // the scale, image and colour changes below.
    val modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    // This is true while a press is in progress, and each change triggers a recomposition.
    val isPressed by interactionSource.collectIsPressedAsState()
    // At 0.95 the 60dp box draws about 57dp tall. Scaling affects only drawing, so the layout size
    // stays 60dp.
    Box(
        modifier = Modifier.height(60.dp).scale(if (isPressed) 0.95f else 1f).then(modifier)
    ) {

        // FillBounds stretches the background to the full width and 60dp height, ignoring its
        // aspect ratio.
        Image(
            painter = painterResource(if (isPressed) R.drawable.butonpressed else R.drawable.buton),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        Row(modifier = Modifier.padding(start = 30.dp, end = 20.dp).align(Alignment.Center)){
            // The end padding sits inside the 40x40 size, which leaves a 30dp-wide image area and
            // a 10dp gap before the name.
            Image(
                painter = painterResource(personImage),
                contentDescription = "",
                modifier = Modifier.width(40.dp).height(40.dp).padding(end = 10.dp),
                contentScale = ContentScale.FillHeight
            )

            // The text is black while pressed and white otherwise.
            Text(
                text = name,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = if (isPressed) Color.Black else Color.White,
                style = typography.question
            )
        }
    }
}
