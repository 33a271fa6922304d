/*
 * Carries a chat room id that Gson decodes, and passes it between components as a one-value
 * Parcelable.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The seen_status payload: the room whose messages the other user has read.
 */
public class MessageStatus implements Parcelable {

    @SerializedName("chat_room_id")
    @Expose
    private Integer chatRoomId;

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public MessageStatus() {
    }

    @SuppressWarnings("unchecked")
    protected MessageStatus(Parcel in) {
        // writeValue tags the Integer with its type, so a null id comes back as null, not 0.
        chatRoomId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(chatRoomId);
    }

    /**
     * Android finds this field by name when it rebuilds a MessageStatus.
     */
    public static final Creator<MessageStatus> CREATOR = new Creator<MessageStatus>() {
        @Override
        public MessageStatus createFromParcel(Parcel in) {
            return new MessageStatus(in);
        }

        @Override
        public MessageStatus[] newArray(int size) {
            return new MessageStatus[size];
        }
    };
}
