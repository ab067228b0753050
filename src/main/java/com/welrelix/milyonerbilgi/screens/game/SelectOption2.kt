/*
 * Forwards a chosen option's title to the view model as option 2.
 */
package com.welrelix.milyonerbilgi.screens.game

class SelectOption2(private val viewModel: GameViewModel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.onOptionSelected(2, title)
    }
}
