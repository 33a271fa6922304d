/*
 * Field-keyed validation messages from an error body, with one list of strings each for email and
 * mobile_no.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Errors {
    /**
     * A key missing from the JSON leaves its list null rather than empty, so callers check for
     * null before iterating.
     */
    @SerializedName("email")
    @Expose
    private ArrayList<String> email;
    @SerializedName("mobile_no")
    @Expose
    private ArrayList<String> mobileNo;

    /**
     * @return
     * The email
     */
    public ArrayList<String> getEmail() {
        return email;
    }

    /**
     * @return
     * The mobileNo
     */
    public ArrayList<String> getMobileNo() {
        return mobileNo;
    }

    /**
     * @param email
     * The email
     */
    public void setEmail(ArrayList<String> email) {
        this.email = email;
    }

    /**
     * @param mobileNo
     * The mobile_no
     */
    public void setMobileNo(ArrayList<String> mobileNo) {
        this.mobileNo = mobileNo;
    }

}
