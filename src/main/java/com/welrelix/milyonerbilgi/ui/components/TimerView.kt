/*
 * Draws a semicircular countdown gauge: a grey half-ring track, a coloured arc for the share of
 * totalTime still left, a background image, and the remaining whole seconds as animated text. All
 * four layers are stacked bottom-centred in one Box, and later children draw over earlier ones.
 * The inner box's measured size is kept in state and read by the Canvas, so both arcs follow the
 * laid-out size.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.with
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.Typography
import com.welrelix.milyonerbilgi.ui.theme.timer
import com.welrelix.milyonerbilgi.ui.theme.timerTablet

/**
 * time and totalTime are milliseconds, since time / 1000 is shown as seconds; height sets the
 * gauge's width and arc height.
 */
@Composable
fun TimerView(
    modifier: Modifier = Modifier,
    time: Long,
    totalTime: Long,
    height: Dp,
) {
    // Written by onSizeChanged and read inside the draw lambda; until the first measurement
    // arrives, the arcs are drawn with zero size.
    var size by remember { mutableStateOf(IntSize.Zero) }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // Screens taller than 600 dp use the larger tablet text style.
    val isTablet = screenHeight > 600

    Box(Modifier
        .fillMaxWidth()
        .then(modifier)
        .offset(y = 10.dp)) {

        // With height 100 dp this box is (100 - 20) / 2 = 40 dp tall and 100 - 30 = 70 dp wide.
        Box(modifier = Modifier
            .onSizeChanged { newSize ->
                size = newSize
            }
            .height((height - 10.dp * 2) / 2)
            .width(height - 15.dp * 2)
            .align(Alignment.BottomCenter)
        ) {
            Canvas(modifier = Modifier
                .align(Alignment.BottomCenter)
                .height((height - 10.dp * 2) / 2)
                .width(height - 15.dp * 2)
            ){
                // The grey track starts at -180 degrees (the left side) and sweeps 180 degrees
                // clockwise over the top to the right. It is shifted 6 dp down.
                drawArc(
                    color = Color.DarkGray,
                    startAngle = -180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset(0.dp.toPx(), 6.dp.toPx()),
                    size = Size(size.width.toFloat(), size.height.toFloat()),
                    style = Stroke(10.dp.toPx(), cap = StrokeCap.Round)
                )

                // Whole seconds pick the colour: 9999 ms gives 9 and is red, 10 to 17 seconds are
                // yellow, and 18 or more are green.
                val color = when {
                    time / 1000 < 10 -> Color.Red
                    time / 1000 in 10..17 -> Color.Yellow
                    else -> Color.Green
                }

                // The arc is the fraction of time left: 15000 of 30000 ms gives 0.5 × 180 = 90
                // degrees.
                val sweepAngle = (time.toFloat() / totalTime.toFloat()) * 180

                drawArc(
                    color = color,
                    startAngle = -180f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(0.dp.toPx(), 6.dp.toPx()),
                    size = Size(size.width.toFloat(), size.height.toFloat()),
                    style = Stroke(10.dp.toPx(), cap = StrokeCap.Round)
                )
            }
        }

        // It is drawn after the Canvas, so it lies over the arcs. Its height is (height - 30 dp) /
        // 2, a little lower than the arc box.
        Image(
            painterResource(id = R.drawable.counterbg),
            "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height((height - (15.dp) * 2) / 2),
            contentScale = ContentScale.FillHeight
        )


        // Keyed on whole seconds, so content changes once a second rather than on every
        // millisecond update. Since the container transition is None, only the Text's own scale
        // and fade animate.
        AnimatedContent(
            targetState = time / 1000, label = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 2.dp, bottom = 5.dp),
            transitionSpec = {EnterTransition.None with ExitTransition.None}) {
            Text(
                text = "$it",
                modifier = Modifier.animateEnterExit(
                    enter = scaleIn() + fadeIn(),
                    exit = scaleOut() + fadeOut()),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = if (isTablet) Typography.timerTablet else Typography.timer)
        }
    }
}
