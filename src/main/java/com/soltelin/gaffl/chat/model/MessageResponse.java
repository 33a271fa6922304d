/*
 * Maps a JSON reply into a top-level success flag and two nested objects, all read through getters
 * only. Gson fills the fields directly, since none of them has a setter.
 */
package com.soltelin.gaffl.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reply to posting, deleting or reporting a message: success, the error when it failed, and
 * the stored message (id, token, pictures, created_at in seconds).
 */
public class MessageResponse {

    /**
     * Primitive, so a reply without success reads false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("info")
    @Expose
    private Info info;

    @SerializedName("message")
    @Expose
    private SentMessage message;

    public boolean getSuccess() {
        return success;
    }

    public Info getInfo() {
        return info;
    }

    public SentMessage getMessage() {
        return message;
    }

    /**
     * A static nested class, so Gson can build it without an enclosing MessageResponse.
     */
    public static class Info {
        @SerializedName("error")
        @Expose
        private String error;

        public String getError() {
            return error;
        }
    }

    /**
     * Also static for the same reason. Any field missing from the reply stays null.
     */
    public static class SentMessage {
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("token")
        @Expose
        private String token;

        @SerializedName("pictures")
        @Expose
        private ArrayList<String> pictures;

        @SerializedName("created_at")
        @Expose
        private Long createdAt;

        public Integer getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public Long getCreatedAt() {
            return createdAt;
        }
    }
}
