/*
 * Abstract coroutine scope for chat image work, with a static method typed to return an ImageView.
 */
package com.soltelin.gaffl.chat.adapter;

import android.widget.ImageView;

import kotlinx.coroutines.CoroutineScope;

public abstract class ChatImageHelper implements CoroutineScope {
    public static final ImageView resolveImage(ChatImageHelper helper) {
        throw null;
    }
}
