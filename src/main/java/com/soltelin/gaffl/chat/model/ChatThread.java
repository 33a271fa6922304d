/*
 * Holds one page of chat threads together with the assistant chat summary, first and last page
 * flags and a list_changed flag, as mapped by Gson from the server keys. It also travels between
 * Android components as a Parcelable, where the parcel constructor must read fields in exactly the
 * order that writeToParcel writes them.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatThread implements Parcelable {

    @SerializedName("ai_chat")
    @Expose
    private AiChat aiChat;
    @SerializedName("threads")
    @Expose
    private ArrayList<Thread> threads = null;
    @SerializedName("first_page")
    @Expose
    private boolean firstPage;
    @SerializedName("last_page")
    @Expose
    private boolean lastPage;

    public AiChat getAiChat() {
        return aiChat;
    }

    public void setAiChat(AiChat aiChat) {
        this.aiChat = aiChat;
    }

    public ArrayList<Thread> getThreads() {
        return threads;
    }

    public void setThreads(ArrayList<Thread> threads) {
        this.threads = threads;
    }

    /**
     * getFirstPage and isFirstPage return the same field, and the lastPage pair does the same.
     */
    public boolean getFirstPage() {
        return firstPage;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
    /**
     * Boxed, unlike the page flags, so a response without list_changed leaves it null rather than
     * false.
     */
    @SerializedName("list_changed")
    @Expose
    private Boolean listChanged;

    public Boolean getListChanged() {
        return listChanged;
    }

    public void setListChanged(Boolean listChanged) {
        this.listChanged = listChanged;
    }

    public ChatThread() {
    }

    protected ChatThread(Parcel in) {
        // Reads in write order: threads, aiChat, firstPage, lastPage, listChanged. Moving one line
        // here or in writeToParcel shifts every later value.
        this.threads = new ArrayList<>();
        in.readList(this.threads, (Thread.class.getClassLoader()));
        this.aiChat = ((AiChat) in.readValue((AiChat.class.getClassLoader())));
        // writeValue boxed the flag as a Boolean, and the cast unboxes it. listChanged stays boxed
        // so that a written null survives.
        this.firstPage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.lastPage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.listChanged = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public static final Creator<ChatThread> CREATOR = new Creator<ChatThread>() {

        @Override
        public ChatThread createFromParcel(Parcel in) {
            return new ChatThread(in);
        }

        @Override
        public ChatThread[] newArray(int size) {
            return (new ChatThread[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(threads);
        dest.writeValue(aiChat);
        dest.writeValue(firstPage);
        dest.writeValue(lastPage);
        dest.writeValue(listChanged);
    }

}
