/*
 * Carries a like update: a flag string, a new likes count and a user id, filled by Gson or rebuilt
 * from a Parcel. The Parcel constructor and writeToParcel must read and write the same three
 * values in the same order.
 */
package com.soltelin.gaffl.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeObject implements Parcelable {

    /**
     * Android calls this to rebuild objects from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<LikeObject> CREATOR = new Parcelable.Creator<LikeObject>() {
        @Override
        public LikeObject createFromParcel(Parcel source) {
            return new LikeObject(source);
        }

        @Override
        public LikeObject[] newArray(int size) {
            return new LikeObject[size];
        }
    };
    @SerializedName("flag")
    @Expose
    private String flag;

    @SerializedName("new_likes_count")
    @Expose
    private Integer newLikesCount;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Order must match writeToParcel: flag, then newLikesCount, then userId; a swap would hand an
     * Integer to the String cast and throw ClassCastException.
     */
    protected LikeObject(Parcel in) {
        this.flag = (String) in.readValue(String.class.getClassLoader());
        this.newLikesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Public no-argument constructor, leaving every field null.
     */
    public LikeObject() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getNewLikesCount() {
        return newLikesCount;
    }

    public void setNewLikesCount(Integer newLikesCount) {
        this.newLikesCount = newLikesCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so null fields survive and come back as null from
        // readValue.
        dest.writeValue(this.flag);
        dest.writeValue(this.newLikesCount);
        dest.writeValue(this.userId);
    }
}
