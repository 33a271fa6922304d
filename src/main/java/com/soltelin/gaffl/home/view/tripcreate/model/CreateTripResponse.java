/*
 * Holds a trip-creation reply with a Plan and a success flag; @Expose keeps both fields when Gson
 * is set to skip fields without that annotation.
 */
package com.soltelin.gaffl.home.view.tripcreate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateTripResponse {
    @SerializedName("plan")
            @Expose
    private Plan plan;
        @Expose
        @SerializedName("success")
    private boolean success;

    public Plan getPlan() {
        return plan;
    }public boolean getSuccess() {
        return success;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    } public void setSuccess(boolean success) {
        this.success = success;
    }
}
