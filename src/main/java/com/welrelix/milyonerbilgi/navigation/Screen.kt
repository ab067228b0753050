/*
 * A sealed set of destinations, each bound to one Routes constant, so navigation code can only
 * name screens defined here.
 */
package com.welrelix.milyonerbilgi.navigation

sealed class Screen(val route: String) {
    object Splash : Screen(Routes.ROUTE_SPLASH)
    object Home : Screen(Routes.ROUTE_HOME)
    object Rules : Screen(Routes.ROUTE_RULES)
    object Profile : Screen(Routes.ROUTE_PROFILE)
    object Settings : Screen(Routes.ROUTE_SETTINGS)
    object Game : Screen(Routes.ROUTE_GAME)
    /**
     * goEndGameScreen adds a path argument after this route.
     */
    object EndGame : Screen(Routes.ROUTE_END_GAME)
}
