/*
 * Gson model pairing the membership benefits with the user they belong to, filled from the JSON
 * keys benefits and user; either field stays null when its key is absent.
 */
package com.soltelin.gaffl.payment.model;

import com.soltelin.gaffl.home.model.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PremiumBenefits implements Serializable
{

    @SerializedName("benefits")
    @Expose
    private Benefits benefits;
    @SerializedName("user")
    @Expose
    private User user;
    /**
     * Java serialization of an instance also needs Benefits and User to be serializable at
     * runtime.
     */
    private final static long serialVersionUID = 8233637791186866011L;

    /**
     * 
     * @return
     *     The benefits
     */
    public Benefits getBenefits() {
        return benefits;
    }

    /**
     * 
     * @param benefits
     *     The benefits
     */
    public void setBenefits(Benefits benefits) {
        this.benefits = benefits;
    }

    /**
     * 
     * @return
     *     The user
     */
    public User getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The user
     */
    public void setUser(User user) {
        this.user = user;
    }

}
