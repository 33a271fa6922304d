/*
 * Four screen states, where only Error carries data, a message.
 */
package com.soltelin.gaffl.trip

sealed class UiState {
    object Loading : UiState()
    data class Error(val message: String) : UiState()
    object Success : UiState()
    object Empty : UiState()
}
