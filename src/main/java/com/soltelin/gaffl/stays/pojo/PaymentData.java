/*
 * Groups a list of Card objects, a customer id, an ephemeral key and a nested PaymentIntent as
 * read by Gson from one JSON object; values are stored and returned as given.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentData implements Serializable {

    /**
     * Gson builds an ArrayList of Card for the cards array. A missing key leaves null rather than
     * an empty list, and getCards returns that same list, so edits made by callers change this
     * object.
     */
    @Expose
    @SerializedName("cards")
    private ArrayList<Card> cards;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("ephemeral_key")
    private String ephemeralKey;
    @Expose
    @SerializedName("payment_intent")
    private PaymentIntent paymentIntent;
    private final static long serialVersionUID = 1245210530919092005L;

    public ArrayList<Card> getCards() {
        return cards;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEphemeralKey() {
        return ephemeralKey;
    }

    public PaymentIntent getPaymentIntent() {
        return paymentIntent;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEphemeralKey(String ephemeralKey) {
        this.ephemeralKey = ephemeralKey;
    }

    public void setPaymentIntent(PaymentIntent paymentIntent) {
        this.paymentIntent = paymentIntent;
    }

}
