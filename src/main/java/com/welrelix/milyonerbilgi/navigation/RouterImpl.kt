/*
 * Implements Router over a NavHostController. Most actions go through the private navigate helper,
 * which builds the route string and the back-stack options; goBack calls the controller directly.
 */
package com.welrelix.milyonerbilgi.navigation

import androidx.navigation.NavHostController

class RouterImpl(
    private val navHostController: NavHostController,
    private val startDestination: String = Screen.Home.route
) : Router {

    override fun goHome() {
        // Pops everything above the existing Home entry, keeping Home itself. singleTop then
        // reuses that entry instead of stacking a second copy.
        navigate(Screen.Home, removeFromHistory = true, singleTop = true)
    }

    override fun goGameScreen() {
        navigate(Screen.Game)
    }

    override fun goEndGameScreen(no: Int?) {
        // For example, no = 3 gives the route end_game/3.
        navigate(Screen.EndGame, navArgs = no.toString())
    }

    override fun goBack() {
        // Pops one entry, then goes to startDestination (Home by default). It reuses that entry if
        // it is now on top and restores its saved state.
        navHostController.navigateUp()
        navHostController.navigate(startDestination) {
            launchSingleTop = true
            restoreState = true
        }
    }

    override fun goSplash() {
        navigate(Screen.Splash, removeFromHistory = true)
    }

    override fun goProfile() {
        navigate(Screen.Profile)
    }

    override fun goRules() {
        navigate(Screen.Rules)
    }

    override fun goSettings() {
        navigate(Screen.Settings)
    }

    private fun navigate(
        screen: Screen,
        removeFromHistory: Boolean = false,
        singleTop: Boolean = false,
        navArgs: String = ""
    ) {
        // An empty navArgs leaves the bare route, such as game; any other value is added as a path
        // segment.
        val route = if (navArgs.isNotEmpty()) "${screen.route}/$navArgs" else screen.route
        navHostController.navigate(route) {
            if (removeFromHistory) {
                if (singleTop)
                    popUpTo(Screen.Home.route)
                else
                    // clears the whole back stack
                    popUpTo(0) {
                        saveState = false
                    }
            } else {
                // Plain forward moves restore any state that was saved earlier for the
                // destination.
                restoreState = true
            }
            launchSingleTop = singleTop
        }
    }
}
