/*
 * Holds one page of a conversation: the current user, the other user, the room id, its messages,
 * and paging flags including last_message, as read by Gson. When parcelled, fields go out in a
 * fixed order that differs from their declaration order, and the parcel constructor reads them
 * back in that same order.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConversationList implements Parcelable {

    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("other_user")
    @Expose
    private OtherUser otherUser;
    /**
     * Boxed, so a response without chat_room_id leaves it null, and unboxing that null to int
     * throws NullPointerException.
     */
    @SerializedName("chat_room_id")
    @Expose
    private Integer chatRoomId;
    @SerializedName("messages")
    @Expose
    private ArrayList<Message> messages = null;

    @SerializedName("first_page")
    @Expose
    private boolean firstPage;

    @SerializedName("last_page")
    @Expose
    private boolean lastPage;

    /**
     * Because the class has a no-argument constructor, Gson runs this initializer, so a missing
     * last_message key leaves the field false.
     */
    @SerializedName("last_message")
    @Expose
    private boolean lastMessage = false;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public OtherUser getOtherUser() {
        return otherUser;
    }

    public void setOtherUser(OtherUser otherUser) {
        this.otherUser = otherUser;
    }

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages;
    }

    public boolean getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(boolean lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public ConversationList(){
    }

    protected ConversationList(Parcel in) {
        // The order is messages, chatRoomId, firstPage, lastPage, lastMessage, user, otherUser,
        // matching writeToParcel. The boolean flags unbox from the Boolean values that writeValue
        // stored.
        this.messages = new ArrayList<>();
        in.readList(this.messages, (Message.class.getClassLoader()));
        this.chatRoomId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.firstPage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.lastPage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.lastMessage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        // user and otherUser come back through readValue with their own class loaders, so they
        // must be types that Parcel.writeValue can write.
        this.user = ((User) in.readValue((User.class.getClassLoader())));
        this.otherUser = ((OtherUser) in.readValue((OtherUser.class.getClassLoader())));
    }

    public static final Creator<ConversationList> CREATOR = new Creator<ConversationList>() {
        @Override
        public ConversationList createFromParcel(Parcel in) {
            return new ConversationList(in);
        }



        @Override
        public ConversationList[] newArray(int size) {
            return (new ConversationList[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here has to be read at the same position in the parcel constructor, or
        // every later field is read from the wrong slot.
        dest.writeList(messages);
        dest.writeValue(chatRoomId);
        dest.writeValue(firstPage);
        dest.writeValue(lastPage);
        dest.writeValue(lastMessage);
        dest.writeValue(user);
        dest.writeValue(otherUser);

    }

}
