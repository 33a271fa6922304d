/*
 * Carries a user's contact details, membership flag and list of Plan entries as Gson maps them
 * from snake_case JSON keys, with no validation in the accessors.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * Changing this value makes previously serialized UserInfo objects fail to deserialize.
     */
    private final static long serialVersionUID = -2195493895353411432L;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("has_membership")
    @Expose
    private Boolean hasMembership;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone_country_code")
    @Expose
    private String phoneCountryCode;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Starts null, and Gson leaves it null when plans is absent, so callers must null-check it
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("plans")
    @Expose
    private List<Plan> plans = null;


    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getHasMembership() {
        return hasMembership;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's plans.
     */
    public List<Plan> getPlans() {
        return plans;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasMembership(Boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Held apart from phoneNumber; nothing here joins the two or checks the format of either.
     */
    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }
}
