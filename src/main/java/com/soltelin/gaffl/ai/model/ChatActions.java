package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a like, dislike or feedback on one chat history: the history's chat state.
 */
public class ChatActions implements Serializable {

    @SerializedName("chat")
    @Expose
    private Chat chat;
    private final static long serialVersionUID = 1L;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
