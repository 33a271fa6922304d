/*
 * Holds one chat event that Gson decodes from the socket, with each field bound to a snake_case
 * JSON key, and carries it between Android components as a Parcelable. Getters and setters are
 * plain field access. The only logic is the Parcel pair: writeToParcel writes all twenty fields
 * with writeValue, and the protected constructor, reached through CREATOR, reads them back in the
 * same order. Primitive boolean flags read false when their key is missing, while boxed fields
 * stay null.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat payload from the socket (flags instant_message, last_msg, check_msg, synch_msg, delete_msg).
 */
public class InstantMessage implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("sender")
    @Expose
    private Integer sender;

    @SerializedName("msg_type")
    @Expose
    private String msgType;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Boxed, so a message without msg_time leaves null here; callers must check before unboxing to
     * long.
     */
    @SerializedName("msg_time")
    @Expose
    private Long msgTime;

    @SerializedName("msg_date")
    @Expose
    private String msgDate;

    /**
     * A plain list of strings, unlike Message, which wraps its pictures in MessagePictures.
     */
    @SerializedName("pictures")
    @Expose
    private ArrayList<String> pictures;

    @SerializedName("show_date")
    @Expose
    private boolean showDate;

    @SerializedName("first_msg")
    @Expose
    private boolean firstMsg;

    /**
     * Independent of isLast: the two come from different keys (last_msg and is_last) and each has
     * its own setter.
     */
    @SerializedName("last_msg")
    @Expose
    private boolean lastMsg;

    @SerializedName("is_first")
    @Expose
    private boolean isFirst;

    @SerializedName("is_last")
    @Expose
    private boolean isLast;

    /**
     * The JSON key is image, not is_image; the accessors are isImage and setIsImage.
     */
    @SerializedName("image")
    @Expose
    private boolean isImage;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Null, not empty, when deleted_msg is absent from the payload.
     */
    @SerializedName("deleted_msg")
    @Expose
    private ArrayList<Integer> deletedMsg;

    @SerializedName("msg_id")
    @Expose
    private Integer msgId;

    /**
     * Three states: true, false, or null when absent. Boolean.TRUE.equals(getIsComplete()) avoids
     * unboxing a null.
     */
    @SerializedName("is_complete")
    @Expose
    private Boolean isComplete;

    @SerializedName("receiver_id")
    @Expose
    private Integer receiverId;

    /**
     * Boxed like isComplete, so it may also be null.
     */
    @SerializedName("is_synch")
    @Expose
    private Boolean isSynch;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSender() {
        return sender;
    }

    public void setSender(Integer sender) {
        this.sender = sender;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public boolean getShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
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

    public boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setIsImage(boolean isImage) {
        this.isImage = isImage;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public ArrayList<Integer> getDeletedMsg() {
        return deletedMsg;
    }

    public void setDeletedMsg(ArrayList<Integer> deletedMsg) {
        this.deletedMsg = deletedMsg;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public Boolean getIsSynch() {
        return isSynch;
    }

    public void setIsSynch(Boolean isSynch) {
        this.isSynch = isSynch;
    }

    /**
     * Gives Gson and callers an empty instance, with every field at its Java default, to fill in.
     */
    public InstantMessage() {
    }

    /**
     * Parcel values carry no names, so the reads must follow writeToParcel line for line; moving
     * one line on either side shifts every later field. The unchecked casts cover the two lists.
     */
    @SuppressWarnings("unchecked")
    protected InstantMessage(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        sender = (Integer) in.readValue(Integer.class.getClassLoader());
        msgType = (String) in.readValue(String.class.getClassLoader());
        token = (String) in.readValue(String.class.getClassLoader());
        text = (String) in.readValue(String.class.getClassLoader());
        msgTime = (Long) in.readValue(Long.class.getClassLoader());
        msgDate = (String) in.readValue(String.class.getClassLoader());
        // readValue rebuilds a written list as an ArrayList holding the same String or Integer
        // elements; a null list comes back null.
        pictures = (ArrayList<String>) in.readValue(InstantMessage.class.getClassLoader());
        // These six flags were written from primitive booleans, so each value read here is a
        // non-null Boolean before it is unboxed.
        showDate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        firstMsg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastMsg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFirst = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isImage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        deletedMsg = (ArrayList<Integer>) in.readValue(InstantMessage.class.getClassLoader());
        msgId = (Integer) in.readValue(Integer.class.getClassLoader());
        // isComplete and isSynch were written boxed and may come back null, which their boxed
        // fields accept.
        isComplete = (Boolean) in.readValue(Boolean.class.getClassLoader());
        receiverId = (Integer) in.readValue(Integer.class.getClassLoader());
        isSynch = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor depends on. writeValue tags each value
        // with its type, so null boxed fields and lists come back as null.
        dest.writeValue(id);
        dest.writeValue(sender);
        dest.writeValue(msgType);
        dest.writeValue(token);
        dest.writeValue(text);
        dest.writeValue(msgTime);
        dest.writeValue(msgDate);
        dest.writeValue(pictures);
        dest.writeValue(showDate);
        dest.writeValue(firstMsg);
        dest.writeValue(lastMsg);
        dest.writeValue(isFirst);
        dest.writeValue(isLast);
        dest.writeValue(isImage);
        dest.writeValue(userId);
        dest.writeValue(deletedMsg);
        dest.writeValue(msgId);
        dest.writeValue(isComplete);
        dest.writeValue(receiverId);
        dest.writeValue(isSynch);
    }

    /**
     * Android finds this static field by name when it rebuilds an InstantMessage from a Parcel.
     */
    public static final Creator<InstantMessage> CREATOR = new Creator<InstantMessage>() {
        @Override
        public InstantMessage createFromParcel(Parcel in) {
            return new InstantMessage(in);
        }

        @Override
        public InstantMessage[] newArray(int size) {
            // Slots start null; newArray(3) gives three empty entries.
            return new InstantMessage[size];
        }
    };
}
