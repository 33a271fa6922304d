/*
 * Parcelable and Gson-mapped, it adds one flag to LikedPlan; reading and writing a parcel both
 * handle the parent's fields first and this flag last.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trip the user viewed: the same fields as LikedPlan, plus whether the user also liked it.
 */
public class ViewedPlan extends LikedPlan {

    @SerializedName("liked")
    @Expose
    private boolean liked;

    protected ViewedPlan(Parcel in) {
        super(in);
        // writeValue stored a Boolean, which the cast unboxes; reading it here, after super,
        // mirrors writeToParcel.
        liked = ((boolean) in.readValue((boolean.class.getClassLoader())));
    }

    public static final Creator<ViewedPlan> CREATOR = new Creator<ViewedPlan>() {
        @Override
        public ViewedPlan createFromParcel(Parcel in) {
            return new ViewedPlan(in);
        }

        @Override
        public ViewedPlan[] newArray(int size) {
            return new ViewedPlan[size];
        }
    };

    public ViewedPlan() {}

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay last so the parcel constructor's read order matches.
        dest.writeValue(liked);
    }
}
