/*
 * Gson model of a booking's support contact. The getters return the chat room id, user id, phone
 * number and e-mail as parsed, and null for any key the server leaves out.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The support agent for a booking: the chat room with them, their user id and their contacts.
 */
public class SupportAccount implements Serializable {
    private final static long serialVersionUID = 7741029385611203947L;
    /**
     * The chat room id is kept as a string, while userId is a boxed Integer.
     */
    @SerializedName("chat_room_id")
    @Expose
    private String chatRoomId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("email")
    @Expose
    private String email;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
