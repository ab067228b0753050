/*
 * Forwards a chosen option's title to the view model as option 1.
 */
package com.welrelix.milyonerbilgi.screens.game

class SelectOption1(private val viewModel: GameViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.onOptionSelected(1, title)
    }
}
