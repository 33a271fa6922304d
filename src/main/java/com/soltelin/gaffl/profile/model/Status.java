/*
 * Nine Gson-mapped flags reached through User.getStatus. Each is a primitive boolean, so a key
 * missing from the body reads false rather than null, while a missing "status" object makes
 * User.getStatus return null.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Verification and trust-score flags of a user ("status" in User).
 */
public class Status implements Serializable {
    private static final long serialVersionUID = -2219468331750460735L;
    /**
     * The JSON names differ from the getter names, e.g. "has_profile_picture" is read through
     * isHasProfilePicture; renaming a Java field keeps parsing only while its SerializedName stays
     * the same.
     */
    @SerializedName("id_verified")
    @Expose
    private boolean idVerified;
    @SerializedName("facebook")
    @Expose
    private boolean facebook;
    @SerializedName("google")
    @Expose
    private boolean google;
    @SerializedName("linkedin")
    @Expose
    private boolean linkedin;
    @SerializedName("phone_verified")
    @Expose
    private boolean phoneVerified;
    @SerializedName("has_profile_picture")
    @Expose
    private boolean hasProfilePicture;
    @SerializedName("basic_info")
    @Expose
    private boolean basicInfo;
    @SerializedName("profile_info")
    @Expose
    private boolean profileInfo;
    @SerializedName("interest_and_about")
    @Expose
    private boolean interestAndAbout;

    public boolean isIdVerified() {
        return idVerified;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isGoogle() {
        return google;
    }

    public boolean isLinkedin() {
        return linkedin;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    /**
     * The only setter here, so phoneVerified is the one flag code can change after parsing; every
     * other flag keeps what the body sent.
     */
    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public boolean isHasProfilePicture() {
        return hasProfilePicture;
    }

    public boolean isBasicInfo() {
        return basicInfo;
    }

    public boolean isProfileInfo() {
        return profileInfo;
    }

    public boolean isInterestAndAbout() {
        return interestAndAbout;
    }
}
