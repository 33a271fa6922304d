package com.soltelin.gaffl.chat.adapter;

import android.widget.ImageView;

import kotlinx.coroutines.I;

public abstract class ChatImageHelper implements I {
    public static final ImageView resolveImage(ChatImageHelper helper) {
        throw null;
    }
}
