/*
 * Forwards a chosen option's title to the view model as option 3.
 */
package com.welrelix.milyonerbilgi.screens.game

class SelectOption3(private val viewModel: GameViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.onOptionSelected(3, title)
    }
}
