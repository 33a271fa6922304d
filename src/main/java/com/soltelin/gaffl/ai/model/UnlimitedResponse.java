/*
 * Gson-bound reply holding a success flag and a Membership, parsed from
 * ChatApiService.upgradeToPlus; accessors pass values straight through.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltelin.gaffl.home.model.Membership;

import java.io.Serializable;

public class UnlimitedResponse implements Serializable {

    @SerializedName("membership")
    @Expose
    private Membership membership;
    /**
     * Boxed, so a missing "success" key gives null, which is distinct from false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    private final static long serialVersionUID = -9119341005509572447L;

    public Membership getMembership() {
        return membership;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
