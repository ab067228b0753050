/*
 * Shows a lifeline as an image that fills the available height, picking the active or passive
 * drawable from isEnabled. One remembered interaction source feeds both the click handler and the
 * press-state read. When disabled, no clickable modifier is attached, so the image neither
 * responds nor shrinks.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun LifelineButton(
    activeImg: Int,
    passiveImg: Int,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // Remembering the source keeps it the same across recompositions, so the press state read
    // below tracks the same clicks.
    val interactionSource = remember { MutableInteractionSource() }

    // Both drawables are looked up by resource id, so callers must pass valid drawable ids.
    Image(painter = if (isEnabled) {
        painterResource(id = activeImg)
    } else {
        painterResource(id = passiveImg)
    },
        contentDescription = "",
        modifier = Modifier
            .fillMaxHeight()
            .scale(if (interactionSource.collectIsPressedAsState().value) 0.95f else 1f)
            .then(
                if (isEnabled)
                    Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            if (isEnabled) onClick()
                        }
                else Modifier
            ),
        contentScale = ContentScale.FillHeight
    )
}
