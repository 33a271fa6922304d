/*
 * Carries one notification feed entry between two forms. Gson fills the fields from the JSON keys
 * named in each SerializedName, and Android's Parcel lets the entry travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor move the seven fields in one fixed order, and CREATOR
 * is the hook Android calls to rebuild an entry from a parcel. The getters and setters are plain
 * field access.
 */
package com.soltelin.gaffl.notification.model;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One feed entry of the notification centre, as the socket's feed flag carries it.
 */
public class Feed implements Parcelable {

    @SerializedName("feed_time")
    @Expose
    private String feed_time;

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("feed_type")
    @Expose
    private String feed_type;

    @SerializedName("user_picture")
    @Expose
    private String user_picture;

    @SerializedName("trip_title")
    @Expose
    private String trip_title;

    /**
     * Boxed, so a missing trip_id stays null; writeValue and readValue carry that null through the
     * parcel unchanged.
     */
    @SerializedName("trip_id")
    @Expose
    private Integer trip_id;

    /**
     * Primitive, so an absent is_read key leaves it false.
     */
    @SerializedName("is_read")
    @Expose
    private boolean is_read;

    public String getFeed_time() {
        return feed_time;
    }

    public void setFeed_time(String feed_time) {
        this.feed_time = feed_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }

    public String getUser_picture() {
        return user_picture;
    }

    public void setUser_picture(String user_picture) {
        this.user_picture = user_picture;
    }

    public String getTrip_title() {
        return trip_title;
    }

    public void setTrip_title(String trip_title) {
        this.trip_title = trip_title;
    }

    public Integer getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(Integer trip_id) {
        this.trip_id = trip_id;
    }

    public boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public Feed() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Reordering either side
     * alone shifts every later value into the wrong field or makes a cast fail.
     */
    @SuppressWarnings("unchecked")
    protected Feed(Parcel in) {
        feed_time = (String) in.readValue(String.class.getClassLoader());
        user_name = (String) in.readValue(String.class.getClassLoader());
        feed_type = (String) in.readValue(String.class.getClassLoader());
        user_picture = (String) in.readValue(String.class.getClassLoader());
        trip_title = (String) in.readValue(String.class.getClassLoader());
        trip_id = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeToParcel writes the primitive is_read boxed, so the value read here is not null and
        // the unboxing cannot throw.
        is_read = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(feed_time);
        dest.writeValue(user_name);
        dest.writeValue(feed_type);
        dest.writeValue(user_picture);
        dest.writeValue(trip_title);
        dest.writeValue(trip_id);
        dest.writeValue(is_read);
    }

    /**
     * Parcelable types need this public static field named CREATOR; newArray serves the
     * unmarshalling of typed arrays.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
