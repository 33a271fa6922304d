/*
 * Models one socket update for the chat list, parsed by Gson and moved between Android components
 * as a Parcelable. Most fields are flat values, but user holds a nested User that both Gson and
 * the Parcel code handle as a whole object. writeToParcel writes sixteen values in a fixed order,
 * and the Parcel constructor reads them in that same order. A field that is added or moved must
 * therefore change both methods at the same position.
 */
package com.soltelin.gaffl.chat.pmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltelin.gaffl.chat.model.User;

/**
 * The socket's chat-list update (flag "message"); its user is a chat.model.User.
 */
public class Message implements Parcelable {

    @SerializedName("flag")
    @Expose
    private String flag;
    /**
     * The message key holds an Integer; the string content of the update arrives separately under
     * text.
     */
    @SerializedName("message")
    @Expose
    private Integer message;
    @SerializedName("sender")
    @Expose
    private Integer sender;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("room_type")
    @Expose
    private String roomType;
    @SerializedName("chat_room_id")
    @Expose
    private Integer chatRoomId;
    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("msg_type")
    @Expose
    private String msgType;

    @SerializedName("new_messages_count")
    @Expose
    private Integer newMessagesCount;

    @SerializedName("msg_id")
    @Expose
    private Integer msgId;

    @SerializedName("msg_time")
    @Expose
    private Long msgTime;

    /**
     * Gson matches this field by the JSON key is_online, not by its Java name; getOnline and
     * setOnline are its accessors.
     */
    @SerializedName("is_online")
    @Expose
    private boolean isOnline;

    @SerializedName("user_name")
    @Expose
    private String userName;

    /**
     * first_msg keeps its JSON-style name as the Java field; its accessors are isFirst_msg and
     * setFirst_msg.
     */
    @SerializedName("first_msg")
    @Expose
    private boolean first_msg;

    /**
     * Reads the same sixteen values that writeToParcel writes, in the same order.
     */
    protected Message(Parcel in) {
        flag = (String) in.readValue(String.class.getClassLoader());
        message = (Integer) in.readValue(Integer.class.getClassLoader());
        sender = (Integer) in.readValue(Integer.class.getClassLoader());
        // Passing User's class loader lets readValue resolve the class name written for the nested
        // Parcelable and reach User.CREATOR. A null user written by writeValue comes back as null
        // here.
        user = (User) in.readValue(User.class.getClassLoader());
        profileImage = (String) in.readValue(String.class.getClassLoader());
        text = (String) in.readValue(String.class.getClassLoader());
        roomType = (String) in.readValue(String.class.getClassLoader());
        chatRoomId = (Integer) in.readValue(Integer.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        msgType = (String) in.readValue(String.class.getClassLoader());
        newMessagesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        msgId = (Integer) in.readValue(Integer.class.getClassLoader());
        msgTime = (Long) in.readValue(Long.class.getClassLoader());
        // boolean.class is the primitive class, so its getClassLoader() returns null; that does no
        // harm because a boxed Boolean is read without any loader.
        isOnline = (Boolean) in.readValue(boolean.class.getClassLoader());
        userName = (String) in.readValue(String.class.getClassLoader());
        // The cast unboxes the Boolean that writeToParcel produced by autoboxing first_msg, so the
        // value is never null here.
        first_msg = (Boolean) in.readValue(boolean.class.getClassLoader());
    }

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public String getFlag() {
        return flag;
    }

    public Integer getMessage() {
        return message;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public Integer getNewMessagesCount() {
        return newMessagesCount;
    }

    public boolean getOnline() {
        return isOnline;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getRoomType() {
        return roomType;
    }

    public Integer getSender() {
        return sender;
    }

    public String getSlug() {
        return slug;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFirst_msg() {
        return first_msg;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setFirst_msg(boolean first_msg) {
        this.first_msg = first_msg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(Integer message) {
        this.message = message;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNewMessagesCount(Integer newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setSender(Integer sender) {
        this.sender = sender;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gson instantiates through this constructor, so every field starts at null or false until
     * JSON keys fill it.
     */
    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(flag);
        dest.writeValue(message);
        dest.writeValue(sender);
        // For the nested User, writeValue records its class name and then calls
        // User.writeToParcel. The User's nine values are therefore written inline at this point of
        // the stream, before profileImage.
        dest.writeValue(user);
        dest.writeValue(profileImage);
        dest.writeValue(text);
        dest.writeValue(roomType);
        dest.writeValue(chatRoomId);
        dest.writeValue(slug);
        dest.writeValue(msgType);
        dest.writeValue(newMessagesCount);
        dest.writeValue(msgId);
        dest.writeValue(msgTime);
        dest.writeValue(isOnline);
        dest.writeValue(userName);
        dest.writeValue(first_msg);
    }

    /**
     * Android reads this public static CREATOR by reflection when rebuilding a Message, so it
     * looks unused to the compiler.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
