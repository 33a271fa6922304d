/*
 * Supplies MessageViewModel instances built around one shared repository.
 */
package com.soltelin.gaffl.db

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MessageViewModelFactory(private val messageRepository: MessageRepository) :
    ViewModelProvider.Factory {
    /**
     * Ignores modelClass, so asking for any other type fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MessageViewModel(messageRepository) as T
    }
}
