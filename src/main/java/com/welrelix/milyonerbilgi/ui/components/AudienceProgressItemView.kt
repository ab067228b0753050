/*
 * Draws a vertical bar that fills upward to a percentage, first flickering through random heights
 * and then animating to the given value. A spacer box stacked over a gradient box splits the
 * column's height by the animated fraction.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.ui.theme.ProgressOrangeDark
import com.welrelix.milyonerbilgi.ui.theme.ProgressOrangeLight
import kotlinx.coroutines.delay
import kotlin.random.Random

@Composable
fun VerticalProgress(progress: Float, modifier: Modifier = Modifier) {

    // Holds a percentage on a 0–100 scale, the same scale expected of progress; starting at 1
    // keeps the bar nearly empty at first.
    var currentProgress by remember { mutableStateOf<Float>(1.0f) }

    // Dividing by 100 gives the weight fraction, so 45 becomes 0.45, and each change animates
    // smoothly.
    val animatedProgress by animateFloatAsState(currentProgress / 100)

    // Jump through random values for a while before settling on the real percentage
    LaunchedEffect(Unit){
        // Seven random steps, 500 ms apart, show the real value after about 3.5 seconds.
        for (i in 0..6)
        {
            currentProgress = Random.nextInt(10, 100).toFloat()
            delay(500)
        }
        currentProgress = progress
    }

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .background(Color.LightGray)
            .width(20.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Weights must be positive, so a zero share becomes 0.0001; at 0.45 this spacer takes 55%
        // of the height.
        Box(modifier = Modifier
            .weight(if ((1-animatedProgress) == 0f) 0.0001f else (1-animatedProgress))
            .fillMaxWidth())
        // Placed below the spacer, the filled part grows from the bottom.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .weight(if (animatedProgress == 0f) 0.0001f else animatedProgress)
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(ProgressOrangeDark, ProgressOrangeLight)))
        )
    }
}
