/*
 * Holds a reply made of an id_verification object and a success flag. Gson maps both, and the
 * class stays Serializable under a fixed version id.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerificationResponse implements Serializable {
    private final static long serialVersionUID = -9083747869417957374L;
    @SerializedName("id_verification")
    @Expose
    private IdVerification idVerification;
    /**
     * This is a primitive boolean, so a missing success key reads as false, while a missing
     * id_verification leaves that field null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public IdVerification getIdVerification() {
        return idVerification;
    }

    public void setIdVerification(IdVerification idVerification) {
        this.idVerification = idVerification;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
