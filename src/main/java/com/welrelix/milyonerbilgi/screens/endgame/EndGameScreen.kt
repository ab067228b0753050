/*
 * Shows the end-of-game screen: it submits the total score to a Play Games leaderboard, plays
 * looping intro music tied to the host lifecycle, and draws the prize over a check image with a
 * button back home. Prize, score and sound flag are read from the view model once and kept across
 * recompositions. The music player is set up and started in one effect and released when the
 * screen leaves composition.
 */
package com.welrelix.milyonerbilgi.screens.endgame

import android.app.Activity
import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.games.PlayGames
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.navigation.Router
import com.welrelix.milyonerbilgi.ui.components.MainButton
import com.welrelix.milyonerbilgi.ui.theme.mainButton
import com.welrelix.milyonerbilgi.ui.theme.typography
import com.welrelix.milyonerbilgi.util.SoundList

@Composable
fun EndGameScreen(viewModel: EndGameViewModel, router: Router? = null) {
    val prize = remember { viewModel.prize }
    val totalScore = remember { viewModel.totalScore }
    val isSoundOn = remember { viewModel.isSoundOn }
    val context = LocalContext.current
    var gameMusic = remember { MediaPlayer() }
    val currentLifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Runs again only when the score value changes; the context must be an Activity for the cast
    // to succeed.
    LaunchedEffect(key1 = totalScore.value){
        val client = PlayGames.getLeaderboardsClient(context as Activity)
        client.submitScore(context.getString(R.string.leaderboard_id), totalScore.value.toLong())
    }
    // Keyed on Unit, so music setup runs once per entry into composition and onDispose undoes it.
    DisposableEffect(Unit) {
        if (isSoundOn.value) {
            gameMusic.release()
            // gameMusic is a var, so the observer and onDispose below act on this new player
            // rather than the remembered one.
            gameMusic = MediaPlayer.create(context, SoundList.INTRO.soundID)
        }
        gameMusic.isLooping = true
        gameMusic.start()
        // Every event other than ON_RESUME pauses the music, so it stops in the background and
        // restarts on return.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> gameMusic.pause()
                Lifecycle.Event.ON_RESUME -> gameMusic.start()
                else -> gameMusic.pause()
            }
        }
        // Captured once so that onDispose removes the observer from the same lifecycle it was
        // added to.
        val lifecycle = currentLifecycleOwner.lifecycle
        lifecycle.addObserver(observer)

        onDispose {
            gameMusic.stop()
            gameMusic.release()
            lifecycle.removeObserver(observer)
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(id = R.drawable.background), contentScale = ContentScale.FillBounds),
            propagateMinConstraints = false
    ) {
        // The check image fills half of the box's available height, and the prize text is centered
        // on top of it.
        Image(
            painter = painterResource(id = R.drawable.check),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .height(maxHeight / 2),
            contentScale = ContentScale.FillHeight
        )
        Text(
           text = prize.value.toString() + "  TL",
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            style = typography.mainButton
        )
        // With no router, tapping does nothing.
        MainButton(modifier = Modifier
            .align(Alignment.BottomCenter)
            .width(200.dp), text = "Anasayfa", onClick = { router?.goHome() })
    }
}
