/*
 * Provides a composable lambda, run inside a RowScope such as a Material button's content slot,
 * that draws the white "Tekrar Dene" label in the theme's subButton style.
 */
package com.welrelix.milyonerbilgi.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.welrelix.milyonerbilgi.ui.theme.subButton
import com.welrelix.milyonerbilgi.ui.theme.typography

/**
 * The color is fixed to white, so it ignores the theme's content colors.
 */
internal val tryAgainButtonText: @Composable RowScope.() -> Unit = {
    val buttonStyle = typography.subButton
    Text(
        text = "Tekrar Dene",
        color = Color.White,
        style = buttonStyle
    )
}
