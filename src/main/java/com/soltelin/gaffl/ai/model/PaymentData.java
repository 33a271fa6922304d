/*
 * Bundles payment fields from one JSON object: ephemeral key and customer id strings, a nested
 * PaymentIntent and a list of saved Card entries. Gson fills each one, and each is null when its
 * key is absent.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentData implements Serializable
{

    @SerializedName("ephemeral_key")
    @Expose
    private String ephemeralKey;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("payment_intent")
    @Expose
    private PaymentIntent paymentIntent;
    /**
     * Declared as List, unlike the ArrayList fields elsewhere in this package, so Gson chooses the
     * concrete list type.
     */
    @SerializedName("cards")
    @Expose
    private List<Card> cards;
    private final static long serialVersionUID = 1245210530919092005L;

    public List<Card> getCards() {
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

    public void setCards(List<Card> cards) {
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
