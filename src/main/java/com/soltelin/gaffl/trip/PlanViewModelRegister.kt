/*
 * Shows loading, waits two seconds, then calls createTrip with a default Trip if the input passes
 * checks, or sets an error state.
 */
package com.soltelin.gaffl.trip

import com.soltelin.gaffl.ai.model.Trip
import kotlinx.coroutines.delay

suspend fun PlanViewModel.planViewModelRegister(
    userName: String,
    password: String,
    passwordRe: String,
) {
    uiState.value = UiState.Loading
    delay(2000)
    // Needs a username of at least 3 characters, a password of at least 4, and a matching repeat.
    if (userName.length > 2 && password.length > 3 && passwordRe == password) {
        createTrip(Trip())
    } else {
        uiState.value = UiState.Error("Wrong Data")
    }
}
