/*
 * Represents one user entry parsed by Gson, with the same JSON keys, accessors and parcel layout
 * as GUser, so both can be read from the same JSON shape. As a Parcelable, writeToParcel writes
 * eleven values in a fixed order, and the protected Parcel constructor reads them back in that
 * order. CREATOR lets Android rebuild single instances and arrays.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Like implements Parcelable {

    /**
     * Boxed, so a missing or null user_id stays null rather than becoming 0.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_picture_url")
    @Expose
    private String userPictureUrl;
    @SerializedName("user_location")
    @Expose
    private String userLocation;
    @SerializedName("user_gender")
    @Expose
    private String userGender;
    /**
     * Nullable like userId; the boolean flags below default to false when absent.
     */
    @SerializedName("user_age")
    @Expose
    private Integer userAge;
    @SerializedName("id_verified")
    @Expose
    private boolean idVerified;
    @SerializedName("user_facebook")
    @Expose
    private boolean userFacebook;
    @SerializedName("user_google")
    @Expose
    private boolean userGoogle;

    private boolean mUserlinkedin;

    @SerializedName("user_phone_verified")
    @Expose
    private boolean userPhoneVerified;
    @SerializedName("connected")
    @Expose
    private boolean connected;

    public boolean getConnected() {
        return connected;
    }

    public boolean getIdVerified() {
        return idVerified;
    }

    public Integer getUserAge() {
        return userAge;
    }

    public boolean getUserFacebook() {
        return userFacebook;
    }

    public String getUserGender() {
        return userGender;
    }

    public boolean getUserGoogle() {
        return userGoogle;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserName() {
        return userName;
    }

    public boolean getUserPhoneVerified() {
        return userPhoneVerified;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setIdVerified(boolean idVerified) {
        this.idVerified = idVerified;
    }

    public void setUserAge(Integer userAge) {
        this.userAge = userAge;
    }

    public void setUserFacebook(boolean userFacebook) {
        this.userFacebook = userFacebook;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserGoogle(boolean userGoogle) {
        this.userGoogle = userGoogle;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoneVerified(boolean userPhoneVerified) {
        this.userPhoneVerified = userPhoneVerified;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        this.userPictureUrl = userPictureUrl;
    }

    public boolean getUserlinkedin() {
        return mUserlinkedin;
    }

    public void setUserlinkedin(boolean userlinkedin) {
        mUserlinkedin = userlinkedin;
    }

    /**
     * The read order must mirror writeToParcel field for field, because a Parcel stores values by
     * position and not by name. The casts unbox the Boolean objects into the primitive flags.
     */
    protected Like(Parcel in) {
        userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        userName = ((String) in.readValue((String.class.getClassLoader())));
        userPictureUrl = ((String) in.readValue((String.class.getClassLoader())));
        userLocation = ((String) in.readValue((String.class.getClassLoader())));
        userGender = ((String) in.readValue((String.class.getClassLoader())));
        userAge = ((Integer) in.readValue((Integer.class.getClassLoader())));
        idVerified = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        userFacebook = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        userGoogle = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        userPhoneVerified = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        connected = ((boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    /**
     * Empty constructor through which Gson can create the object before assigning fields.
     */
    public Like() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(userName);
        dest.writeValue(userPictureUrl);
        dest.writeValue(userLocation);
        dest.writeValue(userGender);
        dest.writeValue(userAge);
        dest.writeValue(idVerified);
        dest.writeValue(userFacebook);
        dest.writeValue(userGoogle);
        dest.writeValue(userPhoneVerified);
        dest.writeValue(connected);
    }

    /**
     * Factory that Android's Parcelable contract requires for rebuilding Like objects and Like
     * arrays from a parcel.
     */
    public static final Creator<Like> CREATOR = new Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
}
