package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to creating an activity or an AI plan. Callers only check that it arrived.
 */
public class TripActivity implements Serializable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    private final static long serialVersionUID = 1L;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }
}
