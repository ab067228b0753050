/*
 * Draws one answer choice as a tappable row: a background image picked by the integer state, a
 * short label, a thin white divider and the centred title. A single remembered interaction source
 * tracks presses, and that press state drives the background swap, the shrink and the text
 * colours. A tap sends the title string to the caller. Taps are only wired up while the state is 0
 * and the button is enabled.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.darkGray
import com.welrelix.milyonerbilgi.ui.theme.answer
import com.welrelix.milyonerbilgi.ui.theme.answerTablet
import com.welrelix.milyonerbilgi.ui.theme.option
import com.welrelix.milyonerbilgi.ui.theme.gold
import com.welrelix.milyonerbilgi.ui.theme.typography

@Composable
fun OptionButton(
    modifier: Modifier = Modifier,
    option: String = "",
    title: String,
    optionState: Int = 0,
    isEnabled: Boolean = true,
    onClick: (String) -> Unit
) {
    // Remembered so the same source survives recomposition; clickable writes to it and
    // collectIsPressedAsState reads it, so press state reflects only this button's touches.
    val interactionSource = remember { MutableInteractionSource() }
    val clickableModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            if (isEnabled) {
                // The callback receives the title, not the option label.
                onClick(title)
            }
        }
    )
    val configuration = LocalConfiguration.current
    // Screen height, not width, decides sizing: a 640 dp height gives 40 dp label padding and 30
    // dp label width, while exactly 600 dp falls back to 25 dp and 22 dp.
    val isLargeScreen = configuration.screenHeightDp > 600

    val isPressed by interactionSource.collectIsPressedAsState()
    // States 1 to 3 pick fixed backgrounds, and 0 switches to the rdsa image while pressed; 4 or
    // any other value gets rdaa.
    val bgRes = when (optionState) {
        0 -> if (isPressed) R.drawable.rdsa else R.drawable.rdaa
        1 -> R.drawable.rdsa
        2 -> R.drawable.rdf
        3 -> R.drawable.rdt
        else -> R.drawable.rdaa
    }

    // Only state 0 with isEnabled attaches the clickable. In every other case nothing feeds the
    // interaction source, so isPressed stays false and scale and colours keep their unpressed
    // values.
    val pressModifier = if (optionState == 0 && isEnabled) {
        clickableModifier
    } else {
        Modifier
    }
    // The 0.95 scale while pressed shrinks the whole box, background and texts together, and the
    // caller's modifier is chained last.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .scale(if (isPressed) 0.95f else 1f)
            .then(pressModifier)
            .then(modifier)
    ) {
        // FillBounds stretches the image to the box without keeping its aspect ratio.
        Image(
            painter = painterResource(bgRes),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(
                    Alignment.Center
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // A fixed label width keeps the divider at the same horizontal position whatever the
            // label text is.
            Text(
                text = option,
                modifier = Modifier
                    .padding(start = if(isLargeScreen) 40.dp else 25.dp)
                    .width(if(isLargeScreen) 30.dp else 22.dp),
                color = when (optionState) {
                    // State 1 keeps the label white even when not pressed, while state 4 dims it
                    // to darkGray.
                    1 -> Color.White
                    4 -> darkGray
                    else -> if (isPressed) Color.White else gold
                },
                style = typography.option
            )
            // A half-dp white vertical line between label and title, inset 10 dp top and bottom
            // and shifted 5 dp left.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(0.5.dp)
                    .padding(vertical = 10.dp)
                    .offset(x=(-5).dp)
                    .background(Color.White)
            )
            // Titles longer than 30 characters use answer; shorter ones use answerTablet.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 2.dp, end = 25.dp),
                color = when (optionState) {
                    // State 4 shows the title in darkGray; otherwise it turns black while pressed
                    // and is white at rest.
                    4 -> darkGray
                    else -> if (isPressed) Color.Black else Color.White
                },
                textAlign = TextAlign.Center,
                style = if (title.length > 30) typography.answer else typography.answerTablet
            )
        }

    }
}
