/*
 * Builds the home menu in Compose and plays the intro music while the screen is visible and sound
 * is on. The screen reads the sound and readiness values from HomeViewModel. A lifecycle observer
 * inside a DisposableEffect starts and pauses the player as the screen moves through lifecycle
 * events. The buttons lead to the settings, game, profile and leaderboard screens, or to the app's
 * store page. While the question data is not ready, a dim overlay covers the menu and shows a
 * progress spinner, and after eight seconds it also shows a retry that calls checkQuestionDB
 * again.
 */
package com.welrelix.milyonerbilgi.screens.home

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.games.PlayGames
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.navigation.Router
import com.welrelix.milyonerbilgi.ui.components.MainButton
import com.welrelix.milyonerbilgi.ui.components.SettingsButton
import com.welrelix.milyonerbilgi.ui.theme.black50
import com.welrelix.milyonerbilgi.ui.theme.question
import com.welrelix.milyonerbilgi.ui.theme.subButton
import com.welrelix.milyonerbilgi.ui.theme.typography
import com.welrelix.milyonerbilgi.util.SoundList
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun HomeScreen(
    model: HomeViewModel = hiltViewModel(),
    router: Router? = null
) {
    // The same holder objects from the model are kept across recompositions, and each use below
    // reads their value property at that moment.
    val isSoundOn = remember{model.isSoundOn}
    val isReady = remember{model.isReady}
    // Set to true on ON_RESUME and to false on ON_PAUSE.
    var isLoaded = remember{ mutableStateOf(false)}

    // Built once per composition lifetime, this intent opens the app's store listing with
    // ACTION_VIEW; the "Puan Ver" button launches it.
    val intent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.welrelix.milyonerbilgi")
        )
    }
    val context = LocalContext.current
    // The effect below is keyed only on the sound setting, so rememberUpdatedState lets it read
    // the current lifecycle owner whenever it runs, without restarting when the owner changes.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    //MENU MUSIC
    var menuMusic: MediaPlayer? = null

    // Keyed on the sound setting, so turning sound on or off disposes this effect (stopping the
    // current player and removing its observer) and runs it again, with a fresh player when sound
    // is on.
    DisposableEffect(isSoundOn.value){
        // ON_START and ON_RESUME call model.setSound() and then start the player if sound is on,
        // while ON_PAUSE pauses it. Any other event pauses the player only if it is playing; for
        // example, going to the background sends ON_PAUSE and then ON_STOP, and ON_STOP finds the
        // player already paused.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    model.setSound()
                    if(isSoundOn.value)
                        menuMusic?.start()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    menuMusic?.pause()
                    isLoaded.value = false
                }
                Lifecycle.Event.ON_RESUME -> {
                    model.setSound()
                    if(isSoundOn.value)
                        menuMusic?.start()
                    isLoaded.value = true
                }
                else -> {
                    if (menuMusic?.isPlaying == true)
                        menuMusic?.pause()
                }
            }
        }
        if(isSoundOn.value){
            // A player with the intro track is created only when sound is on. Otherwise menuMusic
            // stays null and every call on it does nothing.
            menuMusic = MediaPlayer.create(context, SoundList.INTRO.soundID)
        }
        // The lifecycle is held in a local so onDispose removes the observer from the same
        // lifecycle it was added to. Adding an observer to a lifecycle that is already resumed
        // replays ON_CREATE, ON_START and ON_RESUME to it, so a new player starts at once.
        val lifecycle = lifecycleOwner.value.lifecycle
        lifecycle.addObserver(observer)

        onDispose{
            // Stop and release the player before the observer is removed, so a later event cannot
            // start it again.
            menuMusic?.stop()
            menuMusic?.release()
            lifecycle.removeObserver(observer)
        }
    }

    // Used only to open the leaderboard activity, and its result is not read.
    val launcher = rememberLauncherForActivityResult(contract =
    ActivityResultContracts.StartActivityForResult()
    ) {

    }
    // The background image is stretched to fill the box. The loading overlay comes later in the
    // box, so it is drawn on top of the menu.
    Box(modifier = Modifier.paint(
        painterResource(id = R.drawable.background),
        contentScale = ContentScale.FillBounds
    ), contentAlignment = Alignment.TopStart){
        Column(modifier=Modifier.fillMaxSize()){
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = 10.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(40.dp)
            ) {
                SettingsButton(text = "⚙") {
                    router?.goSettings()
                }
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    )
            ) {
                // The weights 1f and 2f split the row's width one third to two thirds; for
                // example, a 900dp row less 40dp of padding leaves 860dp, giving about 287dp and
                // 573dp.
                Column(modifier = Modifier
                    .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Image(painter = painterResource(R.drawable.homeicon),
                        contentDescription ="", modifier = Modifier
                            .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                    )
                    MainButton(text = "Puan Ver", padding = 50.dp, isSmall = true) {
                        context.startActivity(intent)
                    }
                }
                Column(modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .padding(start = 20.dp, end = 20.dp)
                    .align(alignment = Alignment.CenterVertically),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start) {
                    // If isReady is still false after checkQuestionDB returns, a toast asks the
                    // user to check the connection. When router is null, navigation does nothing.
                    MainButton(text = "Oyuna Başla") {
                        model.checkQuestionDB()
                        if(isReady.value){
                            router?.goGameScreen()
                        }else
                            Toast.makeText(context, "Lütfen internet bağlantınızı kontrol ederek tekrar deneyiniz!",
                        Toast.LENGTH_SHORT).show()
                    }
                    MainButton(text = "Profil") {
                        router?.goProfile()
                    }
                    MainButton(text = "Liderler") {
                        // The cast requires the screen to be hosted by an Activity context. The
                        // leaderboard id comes from a string resource, and a failure to get the
                        // intent is only logged.
                        PlayGames.getLeaderboardsClient(context as Activity)
                            .getLeaderboardIntent(context.getString(R.string.leaderboard_id))
                            .addOnSuccessListener { intent ->
                                launcher.launch(intent)
                            }
                            .addOnFailureListener { e -> Timber.e(e.localizedMessage) }
                    }
                }
            }
        }
        // The clickable with an empty handler takes every tap on the overlay, so the menu buttons
        // below cannot be pressed while the questions are loading.
        if (!isReady.value) {
            Box(
                modifier = Modifier
                    .background(black50)
                    .clickable { }
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = Color.White,
                    )
                    Text(
                        text = "Sorular Güncelleniyor...",
                        color = Color.White,
                        style = typography.subButton
                    )
                }
                Row(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The retry button calls the same check that the start button runs.
                    TimedLayout {
                       model.checkQuestionDB()
                    }
                }
            }
        }
    }
}

/**
 * Shows nothing for the first 8000 ms (eight seconds) after it enters composition, then shows a
 * hint text and a gray button that runs onClick. Because show is remembered, the timer runs once
 * each time the overlay enters composition, and it starts over when the overlay leaves and appears
 * again.
 */
@Composable
private fun TimedLayout(
    onClick: () -> Unit,
){
    var show  = remember{mutableStateOf(false)}
    LaunchedEffect(Unit) {
        delay(8000)
        show.value = true
    }
    if(show.value){
        Text(text = "Bu işlem çok mu uzun sürüyor? \nİnternet bağlantını kontrol et!",
            color = Color.White,
            style = typography.question,
            modifier = Modifier.padding(end = 20.dp))
        Button(onClick = onClick, colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Gray
        ), content = tryAgainButtonText
        )
    }
}
