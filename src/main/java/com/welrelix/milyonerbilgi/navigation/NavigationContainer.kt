/*
 * Builds the app's NavHost on the NavHostController it is given, and each destination pairs its
 * screen with the Router passed in. Each destination makes its view model from the repositories
 * held by the MilyonerApp instance, once per back stack entry. The splash route sends itself home
 * after a fixed delay. The end-game route carries the reached question number as an Int path
 * argument, which its view model reads from the SavedStateHandle built from the entry's arguments.
 */
package com.welrelix.milyonerbilgi.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.welrelix.milyonerbilgi.MilyonerApp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.screens.endgame.EndGameScreen
import com.welrelix.milyonerbilgi.screens.endgame.EndGameViewModel_Factory
import com.welrelix.milyonerbilgi.screens.game.GameScreen
import com.welrelix.milyonerbilgi.screens.game.GameViewModel_Factory
import com.welrelix.milyonerbilgi.screens.home.HomeScreen
import com.welrelix.milyonerbilgi.screens.home.HomeViewModel_Factory
import com.welrelix.milyonerbilgi.screens.profile.ProfileScreen
import com.welrelix.milyonerbilgi.screens.profile.ProfileViewModel_Factory
import com.welrelix.milyonerbilgi.screens.rules.RulesScreen
import com.welrelix.milyonerbilgi.screens.rules.RulesViewModel_Factory
import com.welrelix.milyonerbilgi.screens.settings.SettingsScreen
import com.welrelix.milyonerbilgi.screens.settings.SettingsViewModel
import com.welrelix.milyonerbilgi.util.Constants
import kotlinx.coroutines.delay

/**
 * The nav graph: one destination for each Routes value, each screen with its view model (made
 * through its factory, with the navigation entry's SavedStateHandle where it takes one) and the router.
 */
@Composable
fun NavigationContainer(router: Router, navController: NavHostController) {
    // The cast throws ClassCastException if the application class is not MilyonerApp; every
    // destination below takes its repositories from this one object.
    val app = LocalContext.current.applicationContext as MilyonerApp
    NavHost(navController = navController, startDestination = Screen.Home.route) {
        composable(Routes.ROUTE_SPLASH) {
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts once when the splash enters composition and is
                // cancelled if it leaves first, so goHome runs only after the full
                // SPLASH_SCREEN_DURATION has passed on screen.
                delay(Constants.SPLASH_SCREEN_DURATION)
                router.goHome()
            }
            // While it waits, the splash only draws the background stretched to fill the screen.
            Box(Modifier.fillMaxSize().paint(painterResource(R.drawable.background), contentScale = ContentScale.FillBounds))
        }
        composable(Routes.ROUTE_HOME) {
            // The initializer runs only when this back stack entry has no view model of that class
            // yet, so recompositions keep the same instance until the entry is popped.
            HomeScreen(viewModel {
                HomeViewModel_Factory.newInstance(app.mainRepository, app.questionRepository.get(), app.dataStoreRepository, app)
            }, router)
        }
        composable(Routes.ROUTE_RULES) {
            RulesScreen(viewModel { RulesViewModel_Factory.newInstance(app.mainRepository, app.questionRepository.get()) }, router)
        }
        composable(Routes.ROUTE_SETTINGS) {
            SettingsScreen(viewModel { SettingsViewModel(app.dataStoreRepository) }, router)
        }
        composable(Routes.ROUTE_PROFILE) {
            ProfileScreen(viewModel { ProfileViewModel_Factory.newInstance(app.dataStoreRepository) }, router)
        }
        composable(Routes.ROUTE_GAME) {
            GameScreen(viewModel {
                // Inside the initializer, createSavedStateHandle reads the CreationExtras that the
                // back stack entry supplies, so the handle belongs to this game entry.
                GameViewModel_Factory.newInstance(app.mainRepository, app.questionRepository.get(), app.dataStoreRepository, createSavedStateHandle())
            }, router)
        }
        // The segment after the end-game route must parse as an Int or the route does not match; a
        // route such as ROUTE_END_GAME/8 gives questionNo 8.
        composable(
            "${Routes.ROUTE_END_GAME}/{questionNo}",
            arguments = listOf(navArgument("questionNo") { type = NavType.IntType })
        ) {
            EndGameScreen(viewModel {
                // Nav arguments go into the entry's default arguments, so this handle also holds
                // questionNo from the route.
                EndGameViewModel_Factory.newInstance(app.mainRepository, app.dataStoreRepository, createSavedStateHandle(), app)
            }, router)
        }
    }
}
