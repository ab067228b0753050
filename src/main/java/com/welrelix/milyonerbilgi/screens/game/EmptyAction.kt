/*
 * A reusable no-argument callback that does nothing when invoked.
 */
package com.welrelix.milyonerbilgi.screens.game

object EmptyAction : () -> Unit {
    override fun invoke() {
        //do nothing
    }
}
