/*
 * Payment body combining a payment method nonce, device data, platform, card id, pricing plan id,
 * payment type and processor with an optional nested JoinRequest or InviteRequest. Fields without
 * @SerializedName are written under their own snake_case names, so renaming one changes its JSON
 * key.
 */
package com.soltelin.gaffl.payment.model;

import com.soltelin.gaffl.profile.model.InviteRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaypalModel {
    private String payment_method_nonce;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("card_id")
    @Expose
    private int card_id;
    private String stripe_pricing_plan_id;
    @SerializedName("payment_type")
    @Expose
    private String payment_type;
    @SerializedName("payment_processor")
    @Expose
    private String paymentProcessor;
    /**
     * Nested objects become JSON objects when set and are left out when null under Gson's default
     * settings.
     */
    private JoinRequest join_request;
    private String device_data;
    private InviteRequest join_invite;

    public String getPayment_method_nonce() {
        return payment_method_nonce;
    }

    public String getPlatform() {
        return platform;
    }

    public int getCard_id() {
        return card_id;
    }

    public String getStripe_pricing_plan_id() {
        return stripe_pricing_plan_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPaymentProcessor() {
        return paymentProcessor;
    }

    public JoinRequest getJoin_request() {
        return join_request;
    }

    public String getDevice_data() {
        return device_data;
    }

    public void setPayment_method_nonce(String payment_method_nonce) {
        this.payment_method_nonce = payment_method_nonce;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public void setStripe_pricing_plan_id(String stripe_pricing_plan_id) {
        this.stripe_pricing_plan_id = stripe_pricing_plan_id;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPaymentProcessor(String paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

    public void setJoin_request(JoinRequest join_request) {
        this.join_request = join_request;
    }

    public void setDevice_data(String device_data) {
        this.device_data = device_data;
    }

    public InviteRequest getJoin_invite() {
        return join_invite;
    }

    public void setJoin_invite(InviteRequest join_invite) {
        this.join_invite = join_invite;
    }
}
