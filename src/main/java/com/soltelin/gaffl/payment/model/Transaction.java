/*
 * Gson model of the payment setup data returned for a transaction: a list of saved cards, tokens
 * and ids as strings, a nested payment intent object, and the pay_via, pay_with and
 * payment_processor strings. Fields are filled from the snake_case keys in their annotations and
 * exposed through plain getters and setters; nothing is checked or derived.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Transaction implements Serializable
{

    @SerializedName("cards")
    @Expose
    private ArrayList<Cards> cards = null;
    @SerializedName("client_token")
    @Expose
    private String clientToken;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("ephemeral_key")
    @Expose
    private String ephemeralKey;
    @SerializedName("pay_via")
    @Expose
    private String payVia;
    @SerializedName("pay_with")
    @Expose
    private String payWith;
    @SerializedName("payment_intent")
    @Expose
    private PaymentIntent paymentIntent;
    @SerializedName("payment_processor")
    @Expose
    private String paymentProcessor;
    /**
     * Serializing an instance also needs Cards, PaymentIntent and the list's elements to be
     * serializable at runtime.
     */
    private final static long serialVersionUID = 1124820684451379450L;

    /**
     * 
     * @return
     *     The cards
     */
    public ArrayList<Cards> getCards() {
        // Returns the stored list itself, not a copy, so a caller's changes to it change this
        // object.
        return cards;
    }

    /**
     * 
     * @param cards
     *     The cards
     */
    public void setCards(ArrayList<Cards> cards) {
        // Stores the caller's list reference as is; later changes the caller makes to that list
        // show up here.
        this.cards = cards;
    }

    /**
     * 
     * @return
     *     The clientToken
     */
    public String getClientToken() {
        return clientToken;
    }

    /**
     * 
     * @param clientToken
     *     The client_token
     */
    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    /**
     * 
     * @return
     *     The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * 
     * @param customerId
     *     The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * 
     * @return
     *     The ephemeralKey
     */
    public String getEphemeralKey() {
        // Returned exactly as received; nothing here checks it for null or empty.
        return ephemeralKey;
    }

    /**
     * 
     * @param ephemeralKey
     *     The ephemeral_key
     */
    public void setEphemeralKey(String ephemeralKey) {
        this.ephemeralKey = ephemeralKey;
    }

    /**
     * 
     * @return
     *     The payVia
     */
    public String getPayVia() {
        return payVia;
    }

    /**
     * 
     * @param payVia
     *     The pay_via
     */
    public void setPayVia(String payVia) {
        this.payVia = payVia;
    }

    /**
     * 
     * @return
     *     The payWith
     */
    public String getPayWith() {
        return payWith;
    }

    /**
     * 
     * @param payWith
     *     The pay_with
     */
    public void setPayWith(String payWith) {
        this.payWith = payWith;
    }

    /**
     * 
     * @return
     *     The paymentIntent
     */
    public PaymentIntent getPaymentIntent() {
        // Null when payment_intent was absent from the JSON.
        return paymentIntent;
    }

    /**
     * 
     * @param paymentIntent
     *     The payment_intent
     */
    public void setPaymentIntent(PaymentIntent paymentIntent) {
        this.paymentIntent = paymentIntent;
    }

    /**
     * 
     * @return
     *     The paymentProcessor
     */
    public String getPaymentProcessor() {
        return paymentProcessor;
    }

    /**
     * 
     * @param paymentProcessor
     *     The payment_processor
     */
    public void setPaymentProcessor(String paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

}
