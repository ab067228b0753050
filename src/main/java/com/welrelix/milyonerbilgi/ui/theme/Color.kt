/*
 * Shared Compose colours written as 0xAARRGGBB; the 0x80 alpha makes black50 half transparent.
 */
package com.welrelix.milyonerbilgi.ui.theme

import androidx.compose.ui.graphics.Color

val black50 = Color(0x80000000)
val darkGray = Color(0xFF333333)
val gold = Color(0xFFF5C518)
val ProgressOrangeDark = Color(0xFFE65100)
val ProgressOrangeLight = Color(0xFFFFB74D)
