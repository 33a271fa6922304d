/*
 * Holds a user's id, name, picture, presence and two badge flags. Gson fills them by JSON key, and
 * the class is parcelled as seven positional values. The getters and setters touch only their own
 * field; the Parcel constructor and writeToParcel form the only coupled pair.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields map to snake_case JSON keys. If "online_status" is absent, onlineStatus stays false,
 * while the boxed id stays null.
 */
public class OtherUser implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("online_status")
    @Expose
    private boolean onlineStatus;
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    /**
     * Like onlineStatus, both badge flags are primitive and read false when their key is absent.
     */
    @SerializedName("unlimited_badge")
    @Expose
    private boolean unlimitedBadge;
    @SerializedName("team_badge")
    @Expose
    private boolean teamBadge;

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

    /**
     * An empty instance for Gson or setters to fill.
     */
    public OtherUser() {
    }

    /**
     * Only the identity fields are set; onlineStatus and both badges stay false, and lastSeen
     * stays null.
     */
    public OtherUser(Integer id, String name, String picture) {
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    /**
     * The read order must match writeToParcel exactly: id, name, picture, onlineStatus, lastSeen.
     * Parcel values carry no names, so reordering one side shifts every later field.
     */
    protected OtherUser(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.picture = ((String) in.readValue((String.class.getClassLoader())));
        // Unboxing here is safe because writeToParcel always writes onlineStatus as a non-null
        // Boolean.
        this.onlineStatus = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.lastSeen = ((String) in.readValue((String.class.getClassLoader())));
        // The two badge reads come after lastSeen, matching the last two writes in writeToParcel,
        // and they are unboxed the same way as onlineStatus.
        this.unlimitedBadge = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.teamBadge = ((boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public static final Creator<OtherUser> CREATOR = new Creator<OtherUser>() {

        @Override
        public OtherUser createFromParcel(Parcel in) {
            return new OtherUser(in);
        }

        @Override
        public OtherUser[] newArray(int size) {
            // Returns size null slots.
            return (new OtherUser[size]);
        }

    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, picture, onlineStatus, lastSeen, unlimitedBadge and teamBadge, in that
        // sequence. The three primitive flags are boxed here, which is what the constructor's
        // casts rely on.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(picture);
        dest.writeValue(onlineStatus);
        dest.writeValue(lastSeen);
        dest.writeValue(unlimitedBadge);
        dest.writeValue(teamBadge);
    }

}
