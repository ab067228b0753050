/*
 * Draws the in-game overlay inside a BoxWithConstraints scope: a timer driven by a Long state, the
 * lifeline buttons and a draw button. Sizes depend on the tablet flag and on the scope's maximum
 * width and height. Each lifeline tap and the draw button call into the shared GameViewModel, and
 * the fifty-fifty tap plays a sound first. Reading the states' values inside the composable makes
 * it recompose whenever the timer or lifeline flags change.
 */
package com.welrelix.milyonerbilgi.screens.game

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.ui.components.DrawButton
import com.welrelix.milyonerbilgi.ui.components.LifelinesView
import com.welrelix.milyonerbilgi.ui.components.TimerView
import com.welrelix.milyonerbilgi.util.SoundList

class GameBoxContent(
    private val timerTime: State<Long>,
    private val isTablet: Boolean,
    private val lifelineStates: State<List<Boolean>>,
    private val context: Context,
    private val viewModel: GameViewModel
) {
    // Timer, lifelines and draw button laid out inside the game's BoxWithConstraints
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val current = timerTime.value
        // The timer is 210 dp tall on tablets and 150 dp otherwise, and this same height is also
        // passed to TimerView.
        val timerHeight = (if (isTablet) {
            210
        } else {
            150
        }).dp
        TimerView(
            scope.run {
                Modifier.height(timerHeight)
                    .align(Alignment.BottomCenter)
            }, current, 30_000L, timerHeight
        )
        // Lifelines take a fraction of the box, so on a phone box 360 dp wide and 640 dp tall,
        // 0.55 and 0.8 give 198 by 512 dp.
        val lifelinesModifier = scope.run {
            Modifier
                .width(
                    (maxWidth.value * if (isTablet) {
                        0.5f
                    } else {
                        0.55f
                    }).dp
                )
                .height(
                    (maxHeight.value * if (isTablet) {
                        0.6f
                    } else {
                        0.8f
                    }).dp
                ).align(Alignment.BottomCenter)
        }
        LifelinesView(
            lifelinesModifier.padding(bottom = 10.dp),
            scope.maxWidth, lifelineStates.value,
            {
                // MediaPlayer.create returns null if it fails, so the sound is skipped but
                // fiftyUsed still runs. The player is released when the sound ends.
                MediaPlayer.create(
                    context, SoundList.FIFTY.soundID
                )?.apply { setOnCompletionListener { it.release() } }?.start()
                viewModel.fiftyUsed()
            },
            { viewModel.audienceUsed() } , { viewModel.phoneUsed() }, { viewModel.doubleUsed() }
        )
        // Tapping the draw button only sets the view model's isDraw flag to true.
        DrawButton(
            scope.run {
                Modifier.align(Alignment.TopEnd)
            }, { viewModel.isDraw.value = true })
    }
}
