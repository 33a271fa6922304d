package com.soltelin.gaffl.ai.services;

/**
 * Receives the typed result of one AiChatHelper request; null when the request failed.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
