/*
 * Mutable holder for the fields of a phone-verification request, and
 * ProfileApi.submitPhoneVerification sends an instance as its request body. Callers fill it
 * through the setters before making the call. Any field that is never set keeps the Java default:
 * null for object fields and false for the flags.
 */
package com.soltelin.gaffl.profile.phonemodel;

import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip;
import com.soltelin.gaffl.payment.model.JoinRequest;
import com.soltelin.gaffl.profile.model.InviteRequest;

public class JoinRequestPM {
    private String card_id;

    private String country_code;

    /**
     * Null until setJoin_invite runs. The setter stores the reference it is given.
     */
    private InviteRequest join_invite;

    private JoinRequest join_request;

    /**
     * The three boolean flags here default to false. An unset flag therefore reads as false
     * through its is-getter and cannot be told apart from an explicit false.
     */
    private boolean message;

    private String package_id;

    private boolean payment;

    private String payment_method_nonce;

    private boolean paypal;

    private String phone_number;

    private String stripe_pricing_plan_id;

    /**
     * This name is camelCase while the other fields use snake_case. It stands as written, and its
     * accessors are getStripeToken and setStripeToken.
     */
    private String stripeToken;

    public String getCard_id() {
        return this.card_id;
    }

    public String getCountry_code() {
        return this.country_code;
    }

    /**
     * Declared among the getters, but it is an ordinary instance field like the rest. It holds
     * UpdateTrip's nested PlanBean type and is null until setPlan runs.
     */
    private UpdateTrip.PlanBean plan;

    public InviteRequest getJoin_invite() {
        return this.join_invite;
    }

    public JoinRequest getJoin_request() {
        return this.join_request;
    }

    public String getPackage_id() {
        return this.package_id;
    }

    public String getPayment_method_nonce() {
        return this.payment_method_nonce;
    }

    public String getPhone_number() {
        return this.phone_number;
    }

    public UpdateTrip.PlanBean getPlan() {
        return this.plan;
    }

    public String getStripeToken() {
        return this.stripeToken;
    }

    public String getStripe_pricing_plan_id() {
        return this.stripe_pricing_plan_id;
    }

    public boolean isMessage() {
        return this.message;
    }

    public boolean isPayment() {
        return this.payment;
    }

    public boolean isPaypal() {
        return this.paypal;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setJoin_invite(InviteRequest join_invite) {
        this.join_invite = join_invite;
    }

    public void setJoin_request(JoinRequest join_request) {
        this.join_request = join_request;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public void setPayment_method_nonce(String payment_method_nonce) {
        this.payment_method_nonce = payment_method_nonce;
    }

    public void setPaypal(boolean paypal) {
        this.paypal = paypal;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPlan(UpdateTrip.PlanBean plan) {
        this.plan = plan;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public void setStripe_pricing_plan_id(String stripe_pricing_plan_id) {
        this.stripe_pricing_plan_id = stripe_pricing_plan_id;
    }
}
