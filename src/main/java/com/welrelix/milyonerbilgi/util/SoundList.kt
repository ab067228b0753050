/*
 * Ties each game sound to a raw audio resource id, read through soundID; names and file names
 * differ, as WRONG uses lose.
 */
package com.welrelix.milyonerbilgi.util

import com.welrelix.milyonerbilgi.R

enum class SoundList(val soundID: Int) {
    INTRO(R.raw.intro),
    OPTION(R.raw.question),
    CORRECT(R.raw.correct),
    WRONG(R.raw.lose),
    FIFTY(R.raw.fifty),
    FIRST_THRESHOLD(R.raw.barajbir),
    BG_SOUND1(R.raw.fonbir),
    BG_SOUND2(R.raw.foniki),
    BG_SOUND3(R.raw.fonuc)
}
