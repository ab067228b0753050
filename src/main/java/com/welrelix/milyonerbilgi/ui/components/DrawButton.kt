/*
 * Draws a clickable button made of a stretched background image with a centred two-line white
 * label. Both the box size and the text style depend on the current screen height.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.Typography
import com.welrelix.milyonerbilgi.ui.theme.answer
import com.welrelix.milyonerbilgi.ui.theme.answerTablet

@Composable
fun DrawButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Width and height use the same strict 600 dp test. A 700 dp tall screen gives a 140 by 100 dp
    // box, while a screen of exactly 600 dp gives 80 by 60 dp.
    Box(modifier = modifier.size(
        width = if (LocalConfiguration.current.screenHeightDp > 600) {
            140.dp
        } else {
            80.dp
        }, height = if (LocalConfiguration.current.screenHeightDp > 600) {
            100.dp
        } else {
            60.dp
        }
    ).clickable(onClick = onClick), contentAlignment = Alignment.TopStart) {
        // The image comes first so the label is drawn over it. FillBounds stretches it to the box
        // without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.aragorsel),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The text style uses the same 600 dp threshold as the box, so the larger style always
        // pairs with the larger box.
        Text(
            text = "Yarışmadan\nÇekil",
            modifier = Modifier
                .align(Alignment.Center),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = if (LocalConfiguration.current.screenHeightDp > 600) Typography.answerTablet else Typography.answer
        )
    }
}
/**
 * The preview uses the default modifier and a click handler that does nothing.
 */
@Preview
@Composable
fun DrawButtonPreview() {
    DrawButton(

    ) {

    }
}
