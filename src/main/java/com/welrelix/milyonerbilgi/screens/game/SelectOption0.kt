/*
 * Forwards a chosen option's title to the view model as option 0.
 */
package com.welrelix.milyonerbilgi.screens.game

class SelectOption0(private val viewModel: GameViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.onOptionSelected(0, title)
    }
}
