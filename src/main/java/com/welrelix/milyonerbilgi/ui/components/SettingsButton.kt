/*
 * Draws a 40 dp square tappable button with an image background and a centered text label. One
 * interaction source is shared by the click handler and the pressed-state reader, so a single
 * press both shrinks the box and recolors the label.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.timer
import com.welrelix.milyonerbilgi.ui.theme.typography

/**
 * The caller's modifier is chained after the fixed size, scale and click modifiers, so it adds to
 * them rather than replacing them.
 */
@Composable
fun SettingsButton(modifier: Modifier = Modifier,text:String, onClick: ()->Unit) {

    // Remembered so the same source survives recomposition; a fresh one each time would lose the
    // press state.
    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is in progress and false after release or cancel; each change triggers
    // recomposition.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Shrinks slightly while pressed; the ripple is disabled via indication = null
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier
        .height(40.dp)
        .width(40.dp)
        .scale(if (isPressed) 0.95f else 1f)
        .then(Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onClick()
            }
        ))
        .then(modifier)){

        // FillBounds stretches the drawable to fill the box without keeping its aspect ratio.
        Image(painterResource(R.drawable.aragorsel), contentDescription = "", modifier = Modifier
            .fillMaxWidth(), contentScale = ContentScale.FillBounds)
        // The label color follows the same press state as the scale: yellow while pressed, white
        // otherwise.
        Text(
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxHeight(),
            text = text,
            color = if(isPressed) Color.Yellow else Color.White,
            style = typography.timer
            )

    }
}
