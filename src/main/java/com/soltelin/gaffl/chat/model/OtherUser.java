package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The other member of a conversation, as the header shows it and the local cache (user_table) keeps it.
 */
@Entity(tableName = "user_table")
public class OtherUser implements Parcelable {

    @PrimaryKey

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("picture")
    @Expose
    private String picture;

    @SerializedName("online")
    @Expose
    private boolean onlineStatus;

    @SerializedName("last_seen")
    @Expose
    private String lastSeen;

    @SerializedName("unlimited_badge")
    @Expose
    private boolean unlimitedBadge;

    @SerializedName("team_badge")
    @Expose
    private boolean teamBadge;

    public OtherUser() {
    }

    public OtherUser(Integer id, String name, String picture) {
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public boolean getUnlimitedBadge() {
        return unlimitedBadge;
    }

    public void setUnlimitedBadge(boolean unlimitedBadge) {
        this.unlimitedBadge = unlimitedBadge;
    }

    public boolean getTeamBadge() {
        return teamBadge;
    }

    public void setTeamBadge(boolean teamBadge) {
        this.teamBadge = teamBadge;
    }

    protected OtherUser(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        picture = (String) in.readValue(String.class.getClassLoader());
        onlineStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastSeen = (String) in.readValue(String.class.getClassLoader());
        unlimitedBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        teamBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(picture);
        dest.writeValue(onlineStatus);
        dest.writeValue(lastSeen);
        dest.writeValue(unlimitedBadge);
        dest.writeValue(teamBadge);
    }

    public static final Creator<OtherUser> CREATOR = new Creator<OtherUser>() {
        @Override
        public OtherUser createFromParcel(Parcel in) {
            return new OtherUser(in);
        }

        @Override
        public OtherUser[] newArray(int size) {
            return new OtherUser[size];
        }
    };
}
