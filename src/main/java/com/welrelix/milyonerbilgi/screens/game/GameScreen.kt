/*
 * Renders the quiz game screen: a timer and lifeline box, the question, four answer buttons and a
 * money tree, with dialogs layered on top for lifelines, withdrawal and threshold results. All
 * game state lives in GameViewModel as state holders; the screen reads them to decide what to draw
 * and writes some back, mostly to close a dialog. Two MediaPlayer instances are kept in remembered
 * state: a looping background track tied to bgSound and a one-shot change sound triggered by
 * playMusic. A lifecycle observer pauses both players, and they are released when the screen
 * leaves. Interstitial ads are loaded on entry and shown around the withdrawal and threshold
 * dialogs, and moves to the end screen go through the optional Router.
 */
package com.welrelix.milyonerbilgi.screens.game

import android.media.MediaPlayer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.navigation.Router
import com.welrelix.milyonerbilgi.ui.common.AudienceDialog
import com.welrelix.milyonerbilgi.ui.common.InfoDialog
import com.welrelix.milyonerbilgi.ui.common.PhoneDialog
import com.welrelix.milyonerbilgi.ui.common.TwoButtonInfoDialog
import com.welrelix.milyonerbilgi.ui.components.MoneyTree
import com.welrelix.milyonerbilgi.ui.components.OptionButton
import com.welrelix.milyonerbilgi.ui.components.QuestionLabel
import com.welrelix.milyonerbilgi.util.Presets
import com.welrelix.milyonerbilgi.util.addInterstitialCallbacks
import com.welrelix.milyonerbilgi.util.loadInterstitial
import com.welrelix.milyonerbilgi.util.showInterstitial
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.compose.KonfettiView

/**
 * The preview calls this without a router; in that case every router?.goEndGameScreen call is
 * skipped by the safe call, so those dialogs lead nowhere.
 */
@Composable
fun GameScreen(viewModel: GameViewModel, router: Router? = null) {

    // Each remembered value is the view model's own state holder, not a copy of its value, so
    // writes such as viewModel.showAudience.value = false below change what these reads see and
    // trigger recomposition.
    val showThreshold = remember { viewModel.showThreshold }
    val showPhone = remember { viewModel.showPhone }
    val showAudience = remember { viewModel.showAudience }
    val showDouble = remember { viewModel.showDouble }
    val isEndGame = remember { viewModel.isEndGame }
    val playMusic = remember { viewModel.playMusic }
    val isLast = remember { viewModel.isLast }
    val isDraw = remember { viewModel.isDraw }

    // Reveal flags for the staggered entrance; all start false and are switched on one by one by
    // the LaunchedEffect below.
    var isFirstStarted by remember { mutableStateOf(false) }
    var isFirstStartedSecond by remember { mutableStateOf(false) }
    var isFirstStartedThird by remember { mutableStateOf(false) }
    val question = remember { viewModel.question }
    val correctOption = remember { viewModel.correctOption }

    val changeSound = remember { viewModel.changeSound }
    val isSoundOn = remember { viewModel.isSoundOn }
    val bgSound = remember { viewModel.bgSound }

    val isOptionSelected = remember { viewModel.isOptionSelected }
    val currentQuestionNo = remember { viewModel.currentQuestionNo }
    val optionStates = remember { viewModel.optionStates }
    val lifelineStates = remember { viewModel.lifelineStates }

    // Height decides the tablet layout, for example 640 dp counts as tablet while exactly 600 dp
    // does not.
    val isTablet = LocalConfiguration.current.screenHeightDp > 600

    // Passed on as the State object rather than its value, so GameBoxContent reads the current
    // timer itself.
    val timerTime = viewModel.timerFlow.collectAsState()

    val context = LocalContext.current
    // rememberUpdatedState keeps this pointing at the latest owner, and the lifecycle taken from
    // it keys the observer effect below.
    val currentLifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Players live in remembered state so they survive recomposition, and the effects and
    // lifecycle observer always read the current instance.
    var gameMusic by remember { mutableStateOf<MediaPlayer?>(null) }
    var bgMusic by remember { mutableStateOf<MediaPlayer?>(null) }
    //play the change sound once when requested
    if (playMusic.value) {
        // Clear the flag first so a later recomposition does not create and start the change sound
        // a second time. The previous change sound's player is released before the new one.
        viewModel.playMusic.value = false
        gameMusic?.release()
        // MediaPlayer.create returns null when the sound cannot be prepared, and the safe call on
        // start then does nothing.
        gameMusic = MediaPlayer.create(context, changeSound.value)
        gameMusic?.start()
    }

    // Load the interstitial ad, then reveal the UI step by step
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition; the game box, question and money tree
        // appear 1000 ms after the ad calls return, the A/B row 250 ms later and the C/D row 250
        // ms after that.
        loadInterstitial(context)
        addInterstitialCallbacks(context)
        delay(1000)
        isFirstStarted = true
        delay(250)
        isFirstStartedSecond = true
        delay(250)
        isFirstStartedThird = true
    }
    // When bgSound changes, the previous onDispose has already stopped, released and cleared
    // bgMusic before this body runs, so the new player is created only if sound is on; otherwise
    // bgMusic stays null and the calls after it do nothing.
    DisposableEffect(bgSound.value){
        bgMusic?.stop()
        if(isSoundOn.value)
            bgMusic = MediaPlayer.create(context, bgSound.value)
        bgMusic?.isLooping = true
        bgMusic?.start()
        onDispose {
            bgMusic?.stop()
            bgMusic?.release()
            bgMusic = null
        }
    }

    //When processes paused (Home pressed, opened any other app, turned the screen off)
    //we pause background music and game music, and resume background music afterwards.
    val observer = LifecycleEventObserver { _, event ->
        if(event == Lifecycle.Event.ON_PAUSE) {
            // Reads the players through their remembered state, so the pause hits whichever
            // instances exist at the time of the event.
            bgMusic?.pause()
            gameMusic?.pause()
        }else if(event == Lifecycle.Event.ON_RESUME) {
            // Only background music resumes; a paused change sound stays paused until the next
            // change request releases it and creates a new one.
            bgMusic?.start()
        }
    }
    // Called on every recomposition of this screen, with the lifecycle of the current owner.
    val lifecycle = currentLifecycleOwner.lifecycle
    viewModel.startObservingLifecycle(lifecycle)

    // Added once per lifecycle and removed when the screen leaves, with the change sound's player.
    DisposableEffect(lifecycle) {
        // The observer added here is the one built in the composition where this effect started;
        // later rebuilt observers are not registered unless the lifecycle changes.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            gameMusic?.release()
        }
    }

    // Background image stretched to fill the box; later children are drawn on top, so the overlay
    // and dialogs below cover the game layout.
    Box(
        modifier = Modifier
            .paint(
                painterResource(id = R.drawable.background),
                contentScale = ContentScale.FillBounds
            ),
    ) {
        // Weights 3 and 1 give the question area three quarters of the width and the money tree
        // one quarter.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Child weights 2, 2, 1 and 1 give the game box and the question a third of the height
            // each and each option row a sixth, before the 5 dp spacing.
            Column(
                modifier = Modifier
                    .weight(3f)
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                AnimatedVisibility(
                    visible = isFirstStarted,
                    modifier = Modifier
                        .weight(2f)
                        .fillMaxWidth(),
                    enter = slideInVertically()
                )
                {
                    BoxWithConstraints {
                        // GameBoxContent returns a function that is applied to the
                        // BoxWithConstraints scope, giving it the available size.
                        GameBoxContent(timerTime, isTablet, lifelineStates, context, viewModel)(this)
                    }
                }
                AnimatedVisibility(
                    visible = isFirstStarted,
                    modifier = Modifier.weight(2f),
                    enter = slideInHorizontally()
                ) {
                    QuestionLabel(question = question.value.question)
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AnimatedVisibility(
                        visible = isFirstStartedSecond,
                        modifier = Modifier.weight(1f),
                        enter = slideInHorizontally()
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // optionStates is indexed 0 to 3 for A to D, so it must hold at least
                            // four entries; each button gets its own click handler from
                            // SelectOption0 to SelectOption3.
                            OptionButton(
                                title = question.value.optionA,
                                modifier = Modifier.weight(1f),
                                option = "A",
                                optionState = optionStates.value[0],
                                onClick = SelectOption0(viewModel)
                            )
                            OptionButton(
                                title = question.value.optionB,
                                modifier = Modifier.weight(1f),
                                option = "B",
                                optionState = optionStates.value[1],
                                onClick = SelectOption1(viewModel)
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AnimatedVisibility(
                        visible = isFirstStartedThird,
                        modifier = Modifier.fillMaxSize(),
                        enter = slideInHorizontally()
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            OptionButton(
                                title = question.value.optionC,
                                modifier = Modifier.weight(1f),
                                option = "C",
                                optionState = optionStates.value[2],
                                onClick = SelectOption2(viewModel)
                            )
                            OptionButton(
                                title = question.value.optionD,
                                modifier = Modifier.weight(1f),
                                option = "D",
                                optionState = optionStates.value[3],
                                onClick = SelectOption3(viewModel)
                            )
                        }
                    }
                }
            }
            // The money tree starts two of its own widths to the side before sliding in, so it
            // enters from further off than the other parts.
            AnimatedVisibility(visible = isFirstStarted,
                modifier = Modifier.weight(1f),
                enter = slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth * 2 })
            ) {
                // The tree is driven by the current question number.
                MoneyTree(modifier = Modifier, currentMoney = currentQuestionNo.value)
            }
        }
        // While an answer is pending, this full-size box sits above the game layout and swallows
        // taps, so no option or lifeline can be pressed until the flag clears.
        if (isOptionSelected.value) {
            Box(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            // Don't do anything (useless screen tap prevention)
                        }
                    )
                    .fillMaxSize()
            ) {
            }
        }

        if(showAudience.value) {
            // The audience dialog always gets currentQuestionNo 0 from this screen.
            AudienceDialog(correctOption = correctOption.value, currentQuestionNo = 0) {
                viewModel.showAudience.value = false
            }
        }
        // Closing the dialog only clears the flag; the phone lifeline's own state is not touched
        // here.
        if(showPhone.value) {
            PhoneDialog(correctOption = correctOption.value) {
                viewModel.showPhone.value = false
            }
        }

        // Shown when the double answer lifeline is used; closing it clears the flag and leaves the
        // question as it is.
        if(showDouble.value) {
            InfoDialog("Çift Cevap Joker Hakkı", "Çift cevap joker hakkını kullandınız. Şimdi ilk cevabınızı seçebilirsiniz. Yanlış cevap vermeniz durumunda bir cevap hakkınız daha olacak") {
                viewModel.showDouble.value = false
            }
        }

        if(isDraw.value) {
            // The ad is shown once before the confirm dialog, and a new one is loaded right after so
            // that a later withdrawal has an ad ready.
            LaunchedEffect(Unit) { showInterstitial(context) }
            TwoButtonInfoDialog("Yarışmadan Çekil!", "Yarışmadan çekilmek istediğinize emin misiniz?", {
                viewModel.isDraw.value = false
                // Confirming withdrawal passes one less than the current question number, for
                // example 4 when on question 5; cancelling only clears the flag.
                router?.goEndGameScreen(currentQuestionNo.value - 1 )
            }) {
                viewModel.isDraw.value = false
            }
            LaunchedEffect(Unit) { loadInterstitial(context) }
        }

        // Confetti stays on screen for as long as the view model keeps this flag set.
        if(viewModel.showKonfetti.value) {
            KonfettiView(
                modifier = Modifier.fillMaxSize(),
                parties = Presets.festive(),
            )
        }

        // Four outcomes, chosen by isLast and isEndGame: wrong answer on the last question, win,
        // wrong answer elsewhere, or threshold passed and the game goes on.
        if (showThreshold.value) {
            //we need to check if user already complete the game or not. But he/she is currently on the threshold
            if(isLast.value) {
                //he is the last question. so he should get th amount right now (closed the game)
                if (isEndGame.value)
                    // Wrong answer on the last question: the end screen gets the previous question
                    // number, as with withdrawal.
                    InfoDialog("Yarışma Sona Erdi!", "Yanlış cevap verdiğiniz için baraj ödülünü alacaksınız.") {
                        router?.goEndGameScreen(currentQuestionNo.value - 1)
                    }
                else {
                    // Correct answer on the last question: the end screen gets the current number
                    // itself, one higher than in the losing cases.
                    InfoDialog("Tebrikler Yarışmayı Kazandınız!", "") {
                        router?.goEndGameScreen(currentQuestionNo.value)
                    }
                }
            }
            //user is not closed the game but in the threshold. we should tell him/her to threshold up first.
            else {
                if (isEndGame.value)
                    InfoDialog("Yarışma Sona Erdi!", "Yanlış cevap verdiğiniz için baraj ödülünü alacaksınız.") {
                        // Here the ad is shown from the click, just before leaving for the end
                        // screen.
                        showInterstitial(context)
                        router?.goEndGameScreen(currentQuestionNo.value - 1)
                    }
                else {
                    // The LaunchedEffects sit inside this branch, so the ad is shown and a new one
                    // loaded each time the threshold dialog enters composition.
                    LaunchedEffect(Unit) { showInterstitial(context) }
                    InfoDialog(
                        "Tebrikler Barajı Geçtiniz!",
                        "Yanlış cevap vermeniz durumunda baraj ödülünü kazanacaksınız!"
                    ) {
                        // The flag is cleared before moving on so the dialog is gone when the next
                        // question is set up.
                        viewModel.showThreshold.value = false
                        viewModel.onNextQuestion()
                    }
                    LaunchedEffect(Unit) { loadInterstitial(context) }
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun GameScreenPreview() {
    // The view model comes from Hilt, so the preview needs a Hilt graph to build it.
    val viewModel = hiltViewModel<GameViewModel>()
    GameScreen(viewModel = viewModel)
}
