/*
 * Declares TripValidator, whose validate method takes a Trip and returns nothing.
 */
package com.soltelin.gaffl.trip

import com.soltelin.gaffl.ai.model.Trip

class TripValidator {

    fun validate(trip: Trip) {
    }
}
