/*
 * Parcelable and Gson-mapped, it adds one flag to LikedLocal; its parcel constructor and
 * writeToParcel each call the parent first, so the flag always follows the parent's data.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A local the user viewed: the same fields as LikedLocal, plus whether the user also liked it.
 */
public class ViewedLocal extends LikedLocal {

    @SerializedName("liked")
    @Expose
    private boolean liked;

    protected ViewedLocal(Parcel in) {
        super(in);
        // readValue yields the Boolean that writeValue stored and the cast unboxes it, so this
        // read must stay in step with writeToParcel.
        liked = ((boolean) in.readValue((boolean.class.getClassLoader())));
    }

    public static final Creator<ViewedLocal> CREATOR = new Creator<ViewedLocal>() {
        @Override
        public ViewedLocal createFromParcel(Parcel in) {
            return new ViewedLocal(in);
        }

        @Override
        public ViewedLocal[] newArray(int size) {
            return new ViewedLocal[size];
        }
    };

    public ViewedLocal() {}

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, where the parcel constructor reads it back.
        dest.writeValue(liked);
    }
}
