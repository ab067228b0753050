/*
 * Route strings used to identify destinations; Screen binds one to each destination.
 */
package com.welrelix.milyonerbilgi.navigation

object Routes {
    const val ROUTE_SPLASH = "ROUTE_SPLASH"
    const val ROUTE_HOME = "home"
    const val ROUTE_RULES = "rules"
    const val ROUTE_SETTINGS = "settings"
    const val ROUTE_PROFILE = "profile"
    const val ROUTE_GAME = "game"
    const val ROUTE_END_GAME = "end_game"
}
