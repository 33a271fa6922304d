/*
 * Gson model wrapping the single has_membership flag, Serializable so it can be nested in
 * ModalData.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MembershipStatus implements Serializable {
    private static final long serialVersionUID = 5604049554671549804L;
    /**
     * A primitive boolean, so an absent or null has_membership reads as false rather than null.
     */
    @SerializedName("has_membership")
    @Expose
    private boolean hasMembership;

    /**
     * @return
     * The hasMembership
     */
    public boolean getHasMembership() {
        return hasMembership;
    }

    /**
     * @param hasMembership
     * The has_membership
     */
    public void setHasMembership(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

}
