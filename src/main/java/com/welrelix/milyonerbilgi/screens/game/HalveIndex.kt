/*
 * Maps an index to its half by integer division, so 5 becomes 2.
 */
package com.welrelix.milyonerbilgi.screens.game

object HalveIndex : (Int) -> Int {
    override fun invoke(index: Int) = index / 2
}
