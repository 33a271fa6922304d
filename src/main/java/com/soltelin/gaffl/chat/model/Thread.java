/*
 * Holds one chat-list entry as Gson maps it from JSON, and carries it between Android components
 * as a Parcelable. Gson fills the fields through the no-argument constructor, using the JSON keys
 * given by @SerializedName. writeToParcel and the Parcel constructor copy the same fifteen fields
 * in one fixed order. The two sides share only that order: the value read at position n is cast to
 * the type written at position n, so any field added, removed or moved must change both lists
 * together.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Inside this package, and in any file that imports it, the simple name Thread means this class
 * and not java.lang.Thread.
 */
public class Thread implements Parcelable {

    /**
     * The Integer and Long fields stay null when the JSON omits the key or sends null, so callers
     * of getChatRoomId, getUserId, getUnreadCount and getLastMsgTime must check before unboxing.
     */
    @SerializedName("chat_room_id")
    @Expose
    private Integer chatRoomId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_picture")
    @Expose
    private String userPicture;
    @SerializedName("small_picture")
    @Expose
    private String smallPicture;
    @SerializedName("room_type")
    @Expose
    private String roomType;
    @SerializedName("unread_count")
    @Expose
    private Integer unreadCount;
    /**
     * The primitive booleans default to false whenever the key is missing, so after parsing an
     * absent key cannot be told apart from an explicit false.
     */
    @SerializedName("last_msg_seen")
    @Expose
    private boolean lastMsgSeen;
    @SerializedName("online_status")
    @Expose
    private boolean onlineStatus;
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("last_msg")
    @Expose
    private String lastMsg;
    @SerializedName("last_msg_time")
    @Expose
    private Long lastMsgTime;

    @SerializedName("pending_transaction")
    @Expose
    private boolean pendingTransaction;

    @SerializedName("unlimited_badge")
    @Expose
    private boolean unlimitedBadge;

    @SerializedName("team_badge")
    @Expose
    private boolean teamBadge;


    /**
     * Reads the values back in exactly the order writeToParcel writes them. If userName were
     * written before userId, the second read would return a String and the (Integer) cast would
     * throw ClassCastException.
     */
    protected Thread(Parcel in) {
        // The class loader argument only matters for Parcelable or Serializable values; boxed
        // primitives and strings are read without it.
        chatRoomId = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        userName = (String) in.readValue(String.class.getClassLoader());
        userPicture = (String) in.readValue(String.class.getClassLoader());
        smallPicture = (String) in.readValue(String.class.getClassLoader());
        roomType = (String) in.readValue(String.class.getClassLoader());
        unreadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeToParcel autoboxed the primitive boolean into a Boolean, so a non-null Boolean is
        // read here and unboxed into the field.
        lastMsgSeen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        onlineStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastMsg = (String) in.readValue(String.class.getClassLoader());
        lastMsgTime = (Long) in.readValue(Long.class.getClassLoader());
        pendingTransaction = (Boolean) in.readValue(Boolean.class.getClassLoader());
        unlimitedBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        teamBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());

    }

    /**
     * Gson instantiates through this constructor, so every field starts at its Java default before
     * any JSON key overwrites it.
     */
    public Thread() {
    }

    public boolean getActive() {
        return active;
    }

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public boolean getLastMsgSeen() {
        return lastMsgSeen;
    }

    public Long getLastMsgTime() {
        return lastMsgTime;
    }

    public boolean getOnlineStatus() {
        return onlineStatus;
    }

    public boolean getPendingTransaction() {
        return pendingTransaction;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public boolean getTeamBadge() {
        return teamBadge;
    }

    public boolean getUnlimitedBadge() {
        return unlimitedBadge;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgSeen(boolean lastMsgSeen) {
        this.lastMsgSeen = lastMsgSeen;
    }

    public void setLastMsgTime(Long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPendingTransaction(boolean pendingTransaction) {
        this.pendingTransaction = pendingTransaction;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public void setTeamBadge(boolean teamBadge) {
        this.teamBadge = teamBadge;
    }

    public void setUnlimitedBadge(boolean unlimitedBadge) {
        this.unlimitedBadge = unlimitedBadge;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type before the payload, which lets a null Integer,
        // String or Long survive the round trip and come back as null.
        dest.writeValue(chatRoomId);
        dest.writeValue(userId);
        dest.writeValue(userName);
        dest.writeValue(userPicture);
        dest.writeValue(smallPicture);
        dest.writeValue(roomType);
        dest.writeValue(unreadCount);
        dest.writeValue(lastMsgSeen);
        dest.writeValue(onlineStatus);
        dest.writeValue(active);
        dest.writeValue(lastMsg);
        dest.writeValue(lastMsgTime);
        dest.writeValue(pendingTransaction);
        dest.writeValue(unlimitedBadge);
        dest.writeValue(teamBadge);
    }

    /**
     * Android finds this field by reflection when unparcelling, so it must stay public, static and
     * named CREATOR even though no code references it directly.
     */
    @SuppressWarnings("unused")
    public static final Creator<Thread> CREATOR = new Creator<Thread>() {
        @Override
        public Thread createFromParcel(Parcel in) {
            return new Thread(in);
        }

        @Override
        public Thread[] newArray(int size) {
            // Lets the platform allocate typed Thread[] arrays when an array of them is read from
            // a Parcel.
            return new Thread[size];
        }
    };

}
