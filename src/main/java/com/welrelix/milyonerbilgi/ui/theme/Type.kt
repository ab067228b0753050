/*
 * Defines the app's text styles, all set in the Inter font family. InterFont maps each font weight
 * to its bundled font file. The Typography value fills four Material slots. The Typography
 * extension properties add game-specific styles. Some styles have a fixed size; others read the
 * current screen height through LocalConfiguration and choose a larger size above 600 dp.
 */
package com.welrelix.milyonerbilgi.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.welrelix.milyonerbilgi.R

/**
 * Font without a weight defaults to FontWeight.Normal, so styles asking for Normal use
 * inter_regular. Each other requested weight resolves to the file registered for it.
 */
val InterFont = FontFamily(
    Font(R.font.inter_regular),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_extrabold, FontWeight.ExtraBold),
    Font(R.font.inter_black, FontWeight.Black),
    Font(R.font.inter_thin, FontWeight.Thin),
    Font(R.font.inter_extralight, FontWeight.ExtraLight),
    Font(R.font.inter_light, FontWeight.Light),
    Font(R.font.inter_medium, FontWeight.Medium),
)

/**
 * Only body1, body2, h1 and h2 are overridden. Every other Material slot keeps the library's
 * default style and font family, so it is not drawn in Inter unless set here.
 */
val Typography = Typography(
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = InterFont
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = InterFont
    ),

    h1 = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = InterFont
    ),
    h2 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = InterFont
    )
)

//----------- Project Font Style Configurations ----------

val Typography.timer: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 25.sp,
        fontWeight = FontWeight.Black,
        fontFamily = InterFont
    )
val Typography.timerTablet: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 35.sp,
        fontWeight = FontWeight.Black,
        fontFamily = InterFont
    )


val Typography.mainButton: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 30.sp else 20.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = InterFont
    )



val Typography.moneyTree: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )
val Typography.moneyTreeTablet: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )

val Typography.subTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 25.sp else 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )

val Typography.score: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 40.sp else 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = InterFont
    )

val Typography.subButton: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 25.sp else 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = InterFont
    )

val Typography.question: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 22.sp else 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )

/**
 * This tablet variant still applies the 600 dp test. On a short screen it gives 16 sp, which is
 * still larger than question's 14 sp.
 */
val Typography.questionTablet: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 24.sp else 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )

val Typography.answer: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 18.sp else 11.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )

/**
 * Compared with answer's 18 or 11 sp, this variant gives 20 or 16 sp, so the gap between the two
 * is widest on short screens.
 */
val Typography.answerTablet: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = if (LocalConfiguration.current.screenHeightDp > 600) 20.sp else 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )

val Typography.option: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )
/**
 * Neither option style depends on screen height; the sizes stay fixed at 16 sp and 21 sp.
 */
val Typography.optionTablet: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 21.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = InterFont
    )
