/*
 * Describes a chat participant as Gson parses it from JSON and as it travels in Parcels, including
 * nested inside a pmodel.Message. The Parcel constructor and writeToParcel share one fixed order
 * of nine values, and every reader of a parcelled User depends on that order.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("small_picture")
    @Expose
    private String thumbnail;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key online maps to onlineStatus; as a primitive it reads false when the key is
     * absent.
     */
    @SerializedName("online")
    @Expose
    private boolean onlineStatus;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a time.
     */
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;

    @SerializedName("unlimited_badge")
    @Expose
    private boolean unlimitedBadge;
    @SerializedName("team_badge")
    @Expose
    private boolean teamBadge;

    /**
     * The read order matches writeToParcel: id, name, picture, thumbnail, title, onlineStatus,
     * lastSeen, unlimitedBadge, teamBadge. The three booleans were boxed on write, so the
     * (Boolean) casts always unbox non-null values.
     */
    protected User(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        picture = (String) in.readValue(String.class.getClassLoader());
        thumbnail = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        onlineStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastSeen = (String) in.readValue(String.class.getClassLoader());
        unlimitedBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        teamBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getName() {
        return name;
    }

    public boolean getOnlineStatus() {
        return onlineStatus;
    }

    public String getPicture() {
        return picture;
    }

    public boolean getTeamBadge() {
        return teamBadge;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public boolean getUnlimitedBadge() {
        return unlimitedBadge;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTeamBadge(boolean teamBadge) {
        this.teamBadge = teamBadge;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlimitedBadge(boolean unlimitedBadge) {
        this.unlimitedBadge = unlimitedBadge;
    }

    /**
     * Gson builds instances through this constructor, so absent keys stay at their defaults: null
     * for the object fields and false for the booleans.
     */
    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Called directly, and also by Parcel.writeValue when a User sits inside a Message; in that
     * case writeValue first records the class name so the reader can find CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(picture);
        dest.writeValue(thumbnail);
        dest.writeValue(title);
        dest.writeValue(onlineStatus);
        dest.writeValue(lastSeen);
        dest.writeValue(unlimitedBadge);
        dest.writeValue(teamBadge);
    }

    /**
     * Android reads this public static field by reflection when rebuilding a User, including a
     * nested one.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
