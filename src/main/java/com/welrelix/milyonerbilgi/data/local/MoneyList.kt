/*
 * Prize amounts for thirteen steps, ordered from the largest, 1000000, down to 500.
 */
package com.welrelix.milyonerbilgi.data.local

object MoneyList {
    val list = listOf<Int>(
        1000000,
        500000,
        250000,
        125000,
        60000,
        30000,
        15000,
        10000,
        5000,
        3000,
        2000,
        1000,
        500
    )
}
