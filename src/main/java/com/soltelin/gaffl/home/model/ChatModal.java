/*
 * Gson-mapped summary of one chat room: its id plus a user's name and picture URL, read and
 * written through plain accessors.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatModal {

    /**
     * Boxed Integer: null when the key is missing, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("chat_room_id")
    @Expose
    private Integer chatRoomId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_picture")
    @Expose
    private String userPicture;

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }
}
