package com.welrelix.milyonerbilgi.util

import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Angle
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

object Presets {
    // A short burst of gold, white and green confetti rising from the bottom centre.
    fun festive(): List<Party> = listOf(
        Party(
            angle = Angle.TOP,
            spread = 60,
            speed = 30f,
            maxSpeed = 50f,
            colors = listOf(0xF5C518, 0xFFFFFF, 0x2E7D32),
            position = Position.Relative(0.5, 1.0),
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100)
        )
    )
}
