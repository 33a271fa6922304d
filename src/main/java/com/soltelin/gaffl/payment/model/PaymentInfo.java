package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of transactions/new: the transaction to pay, with the saved cards, the processor and either
 * the Stripe payment intent or the Braintree client token.
 */
public class PaymentInfo implements Serializable {
    private static final long serialVersionUID = 2817364501298374651L;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}
