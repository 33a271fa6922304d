package com.soltelin.gaffl.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The socket's "view" message: someone viewed the user's trip or profile (sibling of LikeObject).
 */
public class ViewObject implements Parcelable {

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

    protected ViewObject(Parcel in) {
        this.flag = (String) in.readValue(String.class.getClassLoader());
        this.newViewsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ViewObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.flag);
        dest.writeValue(this.newViewsCount);
        dest.writeValue(this.userId);
    }
}
