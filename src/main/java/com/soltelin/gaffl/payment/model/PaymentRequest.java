/*
 * Request body for a payment, which Gson writes with snake_case keys: platform, card id, payment
 * intent id, pricing plan id, a boolean message and a payment type. Unlike the Serializable models
 * beside it, this one cannot be put in an Intent extra as a Serializable.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    /**
     * Unset String fields stay null, and Gson's default configuration leaves null fields out of
     * the JSON; only serializeNulls would write them.
     */
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("card_id")
    @Expose
    private String cardId;
    @SerializedName("payment_intent_id")
    @Expose
    private String paymentIntentId;
    @SerializedName("stripe_pricing_plan_id")
    @Expose
    private String stripePricingPlanId;
    /**
     * As a primitive, message is always written, as false if setMessage is never called.
     */
    @SerializedName("message")
    @Expose
    private boolean message;
    /**
     * The field keeps its JSON spelling, which is why its accessors are named getPayment_type and
     * setPayment_type.
     */
    @SerializedName("payment_type")
    @Expose
    private String payment_type;


    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    /**
     * @return
     * The platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * @return
     * The cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * @return
     * The paymentIntentId
     */
    public String getPaymentIntentId() {
        return paymentIntentId;
    }

    /**
     * @return
     * The stripePricingPlanId
     */
    public String getStripePricingPlanId() {
        return stripePricingPlanId;
    }

    /**
     * @return
     * The message
     */
    public boolean getMessage() {
        return message;
    }

    /**
     * @param platform
     * The platform
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * @param cardId
     * The cardId
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * @param paymentIntentId
     * The paymentIntentId
     */
    public void setPaymentIntentId(String paymentIntentId) {
        this.paymentIntentId = paymentIntentId;
    }

    /**
     * @param stripePricingPlanId
     * The stripePricingPlanId
     */
    public void setStripePricingPlanId(String stripePricingPlanId) {
        this.stripePricingPlanId = stripePricingPlanId;
    }

    /**
     * @param message
     * The message
     */
    public void setMessage(boolean message) {
        this.message = message;
    }

}
