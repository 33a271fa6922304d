/*
 * Models one entry pairing an updated_at string with a user's id, name, picture, location, gender
 * and age, plus flags for ID, Facebook, Google and phone verification and for being connected.
 * Gson fills it from the annotated JSON keys. It crosses component boundaries as a Parcelable
 * through CREATOR, the Parcel constructor and writeToParcel, which must agree on the order of all
 * twelve values. The class shares its simple name with android.view.View, so code that uses both
 * must qualify one of them.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class View implements Parcelable {

    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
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
     * An Integer rather than an int, so a missing or null user_age stays null and must be checked
     * before unboxing.
     */
    @SerializedName("user_age")
    @Expose
    private Integer userAge;
    @SerializedName("id_verified")
    @Expose
    private boolean idVerified;
    /**
     * The four verification flags and connected are primitives and default to false when their
     * keys are absent.
     */
    @SerializedName("user_facebook")
    @Expose
    private boolean userFacebook;
    @SerializedName("user_google")
    @Expose
    private boolean userGoogle;
    @SerializedName("user_phone_verified")
    @Expose
    private boolean userPhoneVerified;
    @SerializedName("connected")
    @Expose
    private boolean connected;

    /**
     * Reads updatedAt, userId, four profile strings, userAge, then the five booleans, mirroring
     * writeToParcel value for value. A mismatch in order makes a cast fail or puts a value in the
     * wrong field.
     */
    protected View(Parcel in) {
        updatedAt = ((String) in.readValue((String.class.getClassLoader())));
        userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        userName = ((String) in.readValue((String.class.getClassLoader())));
        userPictureUrl = ((String) in.readValue((String.class.getClassLoader())));
        userLocation = ((String) in.readValue((String.class.getClassLoader())));
        userGender = ((String) in.readValue((String.class.getClassLoader())));
        userAge = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Each boolean was boxed by writeValue and is unboxed by the cast.
        idVerified = ((boolean) in.readValue((boolean.class.getClassLoader())));
        userFacebook = ((boolean) in.readValue((boolean.class.getClassLoader())));
        userGoogle = ((boolean) in.readValue((boolean.class.getClassLoader())));
        userPhoneVerified = ((boolean) in.readValue((boolean.class.getClassLoader())));
        connected = ((boolean)in.readValue((boolean.class.getClassLoader())));
    }

    /**
     * Android finds this static field by name when rebuilding View objects and arrays.
     * Parcelable.Creator here and the bare Creator in the sibling classes name the same nested
     * interface.
     */
    public static final Parcelable.Creator<View> CREATOR = new Parcelable.Creator<View>() {
        @Override
        public View createFromParcel(Parcel in) {
            return new View(in);
        }

        @Override
        public View[] newArray(int size) {
            return new View[size];
        }
    };

    public boolean getConnected() {
        return connected;
    }

    public boolean getIdVerified() {
        return idVerified;
    }

    public String getUpdatedAt() {
        return updatedAt;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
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

    /**
     * Writes updatedAt first and connected last. Any field added to the class needs a write here
     * and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(updatedAt);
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

    public View() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
