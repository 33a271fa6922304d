/*
 * Builds one konfetti Party: for five seconds, particles launch from anywhere along the top edge,
 * because the two relative positions run from x 0.0 to 1.0. They spread through 360 degrees, use
 * max(100) on the emitter, and take one of four colors. Each call returns a new list.
 */
package com.soltelin.gaffl.tools

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit

abstract class ConfettiConfig {
  companion object {
    fun buildConfetti(): List<Party> {
      val party = listOf(
          Party(
            speed = 0f,
            maxSpeed = 15f,
            damping = 0.9f,
            angle = 90,
            spread = 360,
            emitter = Emitter(duration = 5, TimeUnit.SECONDS).max(100),
            position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
            colors = listOf(
          0xFCE18A,
          0xFF726D,
          0xF4306D,
          0xB48DEF
            )
          )
        )

        return party
    }
  }
}
