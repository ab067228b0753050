/*
 * Draws a full-width pressable button from a drawable image with centered text, and swaps the
 * image, the text color and the scale while a press is held. One interaction source drives both
 * the click handling and the pressed state, so the press visuals follow the same gesture that
 * fires onClick.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.mainButton
import com.welrelix.milyonerbilgi.ui.theme.subButton
import com.welrelix.milyonerbilgi.ui.theme.typography

/**
 * A null modifier falls back to an empty Modifier, and any given modifier is applied after the
 * padding, height, scale and click handling.
 */
@Composable
fun MainButton(
    modifier: Modifier? = Modifier,
    text: String,
    height: Dp = 60.dp,
    isSmall: Boolean = false,
    padding: Dp = 0.dp,
    enabled: Boolean = true,
    // Passed by the dialogs' buttons; nothing in the app says what a button would do with it.
    isQuestionShuffle: Boolean = false,
    onClick: () -> Unit,
) {
    // Remembering the source keeps one instance across recompositions, so the pressed state is not
    // lost mid-gesture.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // With indication null there is no default ripple, so press feedback comes only from the scale
    // and the image swap.
    val clickableModifier = Modifier.clickable(
        enabled = enabled,
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() }
    )

    // For example, the default 60 dp becomes a 96 dp maximum on a 700 dp tall screen but stays 60
    // dp on a 600 dp screen, since the test is strictly greater.
    val configuration = LocalConfiguration.current

    val isPressed by interactionSource.collectIsPressedAsState()
    // Taller screens get a larger maximum button height
    val heightCalc = if (configuration.screenHeightDp > 600) height.times(1.6f) else height
    // The padding sits outside the scale, so on a press the 0.95 shrink leaves the surrounding gap
    // unchanged.
    Box(
        modifier = Modifier
            .padding(padding)
            .heightIn(min = 30.dp, max = heightCalc)
            .scale(
                if (isPressed) 0.95f else 1.0f
            )
            .then(clickableModifier)
            .then(modifier ?: Modifier).fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        Image(
            painter = painterResource(id = if (isPressed) R.drawable.butonpressed else R.drawable.buton),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )

        // The text is declared after the image, so it draws on top, and the smaller style is used
        // when isSmall is true.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (isPressed) Color.Black else Color.White,
            style = if (isSmall) typography.subButton else typography.mainButton
        )

    }
}
