/*
 * Gson fills the three fields from JSON by their serialized names, and Android rebuilds the object
 * from a Parcel through CREATOR, which calls the protected Parcel constructor. Each field goes
 * through writeValue and readValue, so a null flag, count or user id survives the round trip.
 */
package com.soltelin.gaffl.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The socket's "view" payload: someone viewed the user's trip or listing, and the new views count.
 */
public class ViewObject implements Parcelable {

    /**
     * Android finds this static field by name to unparcel the class; newArray sizes arrays for
     * typed array reads.
     */
    public static final Parcelable.Creator<ViewObject> CREATOR = new Parcelable.Creator<ViewObject>() {
        @Override
        public ViewObject createFromParcel(Parcel source) {
            return new ViewObject(source);
        }

        @Override
        public ViewObject[] newArray(int size) {
            return new ViewObject[size];
        }
    };
    @SerializedName("flag")
    @Expose
    private String flag;

    @SerializedName("new_views_count")
    @Expose
    private Integer newViewsCount;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Reads must follow the exact order of writeToParcel: flag, newViewsCount, userId; reordering
     * either side swaps values.
     */
    protected ViewObject(Parcel in) {
        this.flag = (String) in.readValue(String.class.getClassLoader());
        this.newViewsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves all three fields null until the setters or Gson fill them.
     */
    public ViewObject() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getNewViewsCount() {
        return newViewsCount;
    }

    public void setNewViewsCount(Integer newViewsCount) {
        this.newViewsCount = newViewsCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so readValue restores a String, an Integer or
        // null.
        dest.writeValue(this.flag);
        dest.writeValue(this.newViewsCount);
        dest.writeValue(this.userId);
    }
}
