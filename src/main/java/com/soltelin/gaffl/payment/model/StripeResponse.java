package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of posting a Stripe transaction: whether it went through, the server's info text and
 * the recorded transaction.
 */
public class StripeResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("transaction")
    @Expose
    private PendingResponse.TransactionBean transaction;

    public boolean isSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    public PendingResponse.TransactionBean getTransaction() {
        return transaction;
    }
}
