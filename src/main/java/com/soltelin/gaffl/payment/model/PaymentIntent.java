/*
 * Gson model holding a payment intent id and its client_secret as returned by the server,
 * Serializable so it can be passed between screens.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentIntent implements Serializable {
    /**
     * Pins the serialization version; changing it breaks deserializing instances written earlier.
     */
    private static final long serialVersionUID = 6529994115622979835L;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("client_secret")
    @Expose
    private String clientSecret;

    /**
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return
     * The clientSecret
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param clientSecret
     * The client_secret
     */
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

}
