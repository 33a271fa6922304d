package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the phone verification and user update calls. plan is set only when the verification
 * came with a trip or join request.
 */
public class PhoneResponse implements Serializable {
    private static final long serialVersionUID = -1364470519390377610L;
    @SerializedName("plan")
    @Expose
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    public static class Plan implements Serializable {
        private static final long serialVersionUID = 2473185330742418934L;
        @SerializedName("id")
        @Expose
        private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
