package com.welrelix.milyonerbilgi

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.games.PlayGames

import com.welrelix.milyonerbilgi.navigation.NavigationContainer
import com.welrelix.milyonerbilgi.navigation.RouterImpl
import com.welrelix.milyonerbilgi.navigation.Screen
import com.welrelix.milyonerbilgi.ui.theme.MilyonerTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate and setContent so it covers the
        // first frame of the Compose content.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // State to keep track of the current [Screen]
            val targetRoute by navController.currentBackStackEntryAsState()

            // remember creates one RouterImpl for the activity's composition, so startDestination is
            // read only on the first composition. Later back-stack changes do not reach this
            // argument.
            val router = remember {
                RouterImpl(
                    navHostController = navController,
                    startDestination = targetRoute?.destination?.route ?: Screen.Home.route
                )
            }

            MilyonerTheme {
                //APP ENTRY POINT
                NavigationContainer(router = router, navController = navController)
            }
        }
        MobileAds.initialize(this)
        hideSystemUI()
        keepScreenOn(true, this)
        signInGooglePlayServices()
    }

    private fun signInGooglePlayServices() {
        val signInClient = PlayGames.getGamesSignInClient(this@MainActivity)
        signInClient.signIn()
        // The result is read only when the task succeeded, because reading a failed task's result
        // throws. A failure counts as not authenticated.
        signInClient.isAuthenticated.addOnCompleteListener { isAuthenticatedTask ->
            val isAuthenticated =
                isAuthenticatedTask.isSuccessful &&
                        isAuthenticatedTask.result.isAuthenticated
        }
    }

    private fun keepScreenOn(on: Boolean, context: Context?) {
        // The cast throws if context is null or not an Activity.
        val activity = context as Activity
        if (on) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // This snippet hides the system bars.
    private fun hideSystemUI() {
        // Hide the ActionBar also, if it's present.
        actionBar?.hide()
        // Lay out the content behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Configure the behavior of the hidden system bars
        window.decorView.run {
            // Below Android 11 (API 30) there is no window insets controller, so the deprecated
            // visibility flags are used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else window.insetsController?.run {
                hide(WindowInsets.Type.systemBars())
                // Swiping shows the bars temporarily, and they hide again without app code.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
