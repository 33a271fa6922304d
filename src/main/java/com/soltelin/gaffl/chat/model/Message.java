package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message as the conversation shows it and the local cache (message_table) keeps it: its server id (null while
 * pending), the client token that matches a pending row to the server's echo, text or pictures, status
 * (pending, sent, seen), sender, room, and the display flags (date header, first/last of a run, hidden).
 */
@Entity(tableName = "message_table")
@TypeConverters(MessagePictureConverter.class)
public class Message implements Parcelable {

    /**
     * Kept separate from the Room key dbId, so a row can exist in the table before this field is
     * set.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("msg_type")
    @Expose
    private String msgType;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive, so a missing hide_msg reads false.
     */
    @SerializedName("hide_msg")
    @Expose
    private boolean hideMsg;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @PrimaryKey(autoGenerate = true)

    private Integer dbId;

    /**
     * Primitive long, so a payload without sent_at leaves 0 rather than null.
     */
    @SerializedName("sent_at")
    @Expose
    private long sentAt;

    /**
     * In JSON this is a nested object, for example "message_pictures": {"pictures": ["a.jpg",
     * "b.jpg"]}. In the table it passes through the converter named on the class.
     */
    @SerializedName("message_pictures")
    @Expose
    private MessagePictures messagePictures;

    @SerializedName("msg_date")
    @Expose
    private String msgDate;

    /**
     * Never set by the long constructor; only the setter, Gson or the Parcel constructor fill it.
     */
    @SerializedName("msg_banner")
    @Expose
    private String msgBanner;

    @SerializedName("first_msg")
    @Expose
    private boolean firstMsg;

    @SerializedName("last_msg")
    @Expose
    private boolean lastMsg;

    @SerializedName("show_date")
    @Expose
    private boolean showDate;

    @SerializedName("chat_room_id")
    @Expose
    private Integer chatRoomId;

    @SerializedName("local")
    @Expose
    private boolean local;

    /**
     * An empty instance whose fields are filled afterwards through setters or Gson.
     */
    public Message() {
    }

    /**
     * Sets fifteen fields. dbId stays null, so inserting the result gets a generated key, and
     * msgBanner also stays null.
     */
    public Message(Integer id, String msgType, String token, String message, String status, Integer userId,
            long sentAt, String msgDate, MessagePictures messagePictures, Integer chatRoomId, boolean local,
            boolean hideMsg, boolean showDate, boolean firstMsg, boolean lastMsg) {
        this.id = id;
        this.msgType = msgType;
        this.token = token;
        this.message = message;
        this.status = status;
        this.userId = userId;
        this.sentAt = sentAt;
        this.msgDate = msgDate;
        this.messagePictures = messagePictures;
        this.chatRoomId = chatRoomId;
        this.local = local;
        this.hideMsg = hideMsg;
        this.showDate = showDate;
        this.firstMsg = firstMsg;
        this.lastMsg = lastMsg;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getHideMsg() {
        return hideMsg;
    }

    public void setHideMsg(boolean hideMsg) {
        this.hideMsg = hideMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getDbId() {
        return dbId;
    }

    public void setDbId(Integer dbId) {
        this.dbId = dbId;
    }

    public long getSentAt() {
        return sentAt;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public MessagePictures getMessagePictures() {
        return messagePictures;
    }

    public void setMessagePictures(MessagePictures messagePictures) {
        this.messagePictures = messagePictures;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public String getMsgBanner() {
        return msgBanner;
    }

    public void setMsgBanner(String msgBanner) {
        this.msgBanner = msgBanner;
    }

    public boolean getFirstMsg() {
        return firstMsg;
    }

    public void setFirstMsg(boolean firstMsg) {
        this.firstMsg = firstMsg;
    }

    public boolean getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(boolean lastMsg) {
        this.lastMsg = lastMsg;
    }

    public boolean getShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public boolean getLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Each read must match the write at the same position in writeToParcel; adding a field means
     * inserting it at the same index on both sides.
     */
    protected Message(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        msgType = (String) in.readValue(String.class.getClassLoader());
        token = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        hideMsg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        dbId = (Integer) in.readValue(Integer.class.getClassLoader());
        // sentAt was written from a primitive long, so the Long read back is non-null when it is
        // unboxed.
        sentAt = (Long) in.readValue(Long.class.getClassLoader());
        // writeValue stored the Parcelable with its class name. This class loader lets readValue
        // locate MessagePictures and rebuild it through its CREATOR, and a null field comes back
        // null.
        messagePictures = (MessagePictures) in.readValue(MessagePictures.class.getClassLoader());
        msgDate = (String) in.readValue(String.class.getClassLoader());
        msgBanner = (String) in.readValue(String.class.getClassLoader());
        firstMsg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastMsg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showDate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        chatRoomId = (Integer) in.readValue(Integer.class.getClassLoader());
        local = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seventeen values in declaration order. The primitive fields are boxed by writeValue,
        // which is what lets the constructor cast them back.
        dest.writeValue(id);
        dest.writeValue(msgType);
        dest.writeValue(token);
        dest.writeValue(message);
        dest.writeValue(hideMsg);
        dest.writeValue(status);
        dest.writeValue(userId);
        dest.writeValue(dbId);
        dest.writeValue(sentAt);
        dest.writeValue(messagePictures);
        dest.writeValue(msgDate);
        dest.writeValue(msgBanner);
        dest.writeValue(firstMsg);
        dest.writeValue(lastMsg);
        dest.writeValue(showDate);
        dest.writeValue(chatRoomId);
        dest.writeValue(local);
    }

    /**
     * Android looks this field up by name when it rebuilds a Message from a Parcel.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            // Returns size empty slots, for example newArray(2) gives two nulls.
            return new Message[size];
        }
    };
}
