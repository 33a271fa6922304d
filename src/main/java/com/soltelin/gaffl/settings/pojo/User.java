/*
 * Gson model of the signed-in user's fields from the settings call: first name, the ID
 * verification value as a string, the picture URL and whether the phone is verified.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the settings call returns it.
 */
public class User implements Serializable {
    private final static long serialVersionUID = -4925683016006287391L;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("id_verification")
    @Expose
    private String idVerification;
    @SerializedName("picture")
    @Expose
    private String picture;
    /**
     * Boolean rather than boolean, so a missing "phone_verified" key stays null. Callers see three
     * states: true, false and null.
     */
    @SerializedName("phone_verified")
    @Expose
    private Boolean phoneVerified;

    public String getFirstName() {
        return firstName;
    }

    public String getIdVerification() {
        return idVerification;
    }

    public String getPicture() {
        return picture;
    }

    public Boolean getPhoneVerified() {
        return phoneVerified;
    }
}
