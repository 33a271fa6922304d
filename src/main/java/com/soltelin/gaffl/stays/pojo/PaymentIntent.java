/*
 * Holds a client secret and an id as two strings read by Gson; no field is transient, so Java
 * serialization writes both along with the object.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentIntent implements Serializable {

    @Expose
    @SerializedName("client_secret")
    private String clientSecret;
    @Expose
    @SerializedName("id")
    private String id;
    private final static long serialVersionUID = 6529994115622979835L;

    public String getClientSecret() {
        return clientSecret;
    }

    public String getId() {
        return id;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setId(String id) {
        this.id = id;
    }

}
