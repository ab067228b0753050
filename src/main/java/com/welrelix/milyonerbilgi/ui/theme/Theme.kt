package com.welrelix.milyonerbilgi.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

// The screens import the app's Typography under this name.
val typography = Typography

@Composable
fun MilyonerTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = Typography, content = content)
}
