/*
 * Holds the assistant chat's last message text, read by Gson from last_msg and passed between
 * Android components as a Parcelable.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AiChat implements Parcelable {

    @SerializedName("last_msg")
    @Expose
    private String lastMsg;

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public AiChat() {
    }

    protected AiChat(Parcel in) {
        // Reads the one value that writeToParcel writes. writeValue and readValue carry a null
        // lastMsg through as null.
        this.lastMsg = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Creator that Android uses to rebuild AiChat instances from a parcel.
     */
    public static final Creator<AiChat> CREATOR = new Creator<AiChat>() {

        @Override
        public AiChat createFromParcel(Parcel in) {
            return new AiChat(in);
        }

        @Override
        public AiChat[] newArray(int size) {
            return (new AiChat[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(lastMsg);
    }

}
