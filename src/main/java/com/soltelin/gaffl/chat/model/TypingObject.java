/*
 * Carries a typing-status event of three strings and one integer, parsed by Gson and passed
 * between components as a Parcelable. writeToParcel writes flag, status, user and userId in that
 * order, and the Parcel constructor reads them back in the same order, so the two lists must
 * change together.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypingObject implements Parcelable {

    @SerializedName("flag")
    @Expose
    private String flag;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("user")
    @Expose
    private String user;

    /**
     * A missing or null user_id in the JSON leaves this Integer null, so callers must check it
     * before unboxing.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public String getFlag() {
        return flag;
    }

    public String getStatus() {
        return status;
    }

    public String getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Each readValue returns null where writeToParcel wrote null, so a partly filled event
     * survives parcelling unchanged.
     */
    protected TypingObject(Parcel in) {
        flag = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        user = (String) in.readValue(String.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public TypingObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(flag);
        dest.writeValue(status);
        dest.writeValue(user);
        dest.writeValue(userId);
    }

    /**
     * Looked up by name through reflection when a TypingObject is unparcelled, which is why the
     * unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TypingObject> CREATOR = new Parcelable.Creator<TypingObject>() {
        @Override
        public TypingObject createFromParcel(Parcel in) {
            return new TypingObject(in);
        }

        @Override
        public TypingObject[] newArray(int size) {
            return new TypingObject[size];
        }
    };
}
