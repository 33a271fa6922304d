/*
 * Holds a reply that Gson maps from JSON. The reply has a payment_method object and a success
 * flag.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardResponse implements Serializable {
    private final static long serialVersionUID = -3148284736003640307L;
    @SerializedName("payment_method")
    @Expose
    private PaymentMethod paymentMethod;
    /**
     * This is a primitive boolean, so a reply with no success key reads as false rather than null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
