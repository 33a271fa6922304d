/*
 * Carries payment state from JSON: two flags plus a transaction number, all primitives, so missing
 * keys read as false or 0. The getters and setters pass values through unchanged.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payment implements Serializable {

    @SerializedName("pay_button")
    @Expose
    private boolean payButton;
    @SerializedName("pending")
    @Expose
    private boolean pending;

    /**
     * An int, not Integer, so a missing "transaction_id" reads as 0 and can't be told apart from a
     * real zero.
     */
    @SerializedName("transaction_id")
    @Expose
    private int transaction_id;
    private final static long serialVersionUID = 905937033508123247L;

    public boolean getPayButton() {
        return payButton;
    }

    public boolean getPending() {
        return pending;
    }

    public int getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(int transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setPayButton(boolean payButton) {
        this.payButton = payButton;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

}
