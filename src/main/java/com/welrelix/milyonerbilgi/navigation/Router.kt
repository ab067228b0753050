/*
 * Declares the app's navigation actions: one per Screen destination, plus going back.
 */
package com.welrelix.milyonerbilgi.navigation

interface Router {

    fun goHome()

    fun goSplash()

    fun goRules()

    fun goSettings()

    fun goProfile()

    fun goGameScreen()

    fun goEndGameScreen(no: Int?)

    fun goBack()
}
