package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One chat message as the Room table message_table keeps it (db/AppDatabase_Impl, MessageDaoImpl).
 * dbId is the local key; id is the server's, null until the server has the message.
 */
public class Message implements Parcelable {
    private Integer id;
    private String msgType;
    private String token;
    private String message;
    private boolean hideMsg;
    private String status;
    private Integer userId;
    private Integer dbId;
    private long sentAt;
    private MessagePictures messagePictures;
    private String msgDate;
    private String msgBanner;
    private boolean firstMsg;
    private boolean lastMsg;
    private boolean showDate;
    private Integer chatRoomId;
    private boolean local;

    public Message() {
    }

    public Message(Integer id, String msgType, String token, String message, String status, Integer userId, long sentAt, String msgDate, MessagePictures messagePictures, Integer chatRoomId, boolean local, boolean hideMsg, boolean showDate, boolean firstMsg, boolean lastMsg) {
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

    protected Message(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        msgType = in.readString();
        token = in.readString();
        message = in.readString();
        hideMsg = in.readByte() != 0;
        status = in.readString();
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        dbId = (Integer) in.readValue(Integer.class.getClassLoader());
        sentAt = in.readLong();
        ArrayList<String> pictures = in.createStringArrayList();
        messagePictures = pictures == null ? null : new MessagePictures(pictures);
        msgDate = in.readString();
        msgBanner = in.readString();
        firstMsg = in.readByte() != 0;
        lastMsg = in.readByte() != 0;
        showDate = in.readByte() != 0;
        chatRoomId = (Integer) in.readValue(Integer.class.getClassLoader());
        local = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(msgType);
        dest.writeString(token);
        dest.writeString(message);
        dest.writeByte((byte) (hideMsg ? 1 : 0));
        dest.writeString(status);
        dest.writeValue(userId);
        dest.writeValue(dbId);
        dest.writeLong(sentAt);
        dest.writeStringList(messagePictures == null ? null : messagePictures.getPictures());
        dest.writeString(msgDate);
        dest.writeString(msgBanner);
        dest.writeByte((byte) (firstMsg ? 1 : 0));
        dest.writeByte((byte) (lastMsg ? 1 : 0));
        dest.writeByte((byte) (showDate ? 1 : 0));
        dest.writeValue(chatRoomId);
        dest.writeByte((byte) (local ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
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
