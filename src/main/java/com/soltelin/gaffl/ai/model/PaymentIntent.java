/*
 * Holds a payment intent's id and client secret as plain strings mapped by Gson, with no checks.
 * Either one is null when its key is missing.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentIntent implements Serializable
{

    @SerializedName("client_secret")
    @Expose
    private String clientSecret;
    @SerializedName("id")
    @Expose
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
