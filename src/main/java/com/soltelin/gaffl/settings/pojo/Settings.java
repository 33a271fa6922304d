/*
 * Serves as the root object for a settings reply. Gson decodes membership, cards, pricing_plan and
 * user into one instance, and exposes the card list as paymentCards. Each nested object is null
 * when its key is missing, so callers should check before reaching into membership or user.
 */
package com.soltelin.gaffl.settings.pojo;

import com.soltelin.gaffl.payment.model.PricingPlan;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Settings implements Serializable {
    private final static long serialVersionUID = 8339233357952052398L;
    @SerializedName("membership")
    @Expose
    private Membership membership;
    /**
     * The JSON key is cards, while the field and accessors use the name paymentCards. The list is
     * null, not empty, when the key is absent.
     */
    @SerializedName("cards")
    @Expose
    private ArrayList<PaymentCard> paymentCards = null;
    @SerializedName("pricing_plan")
    @Expose
    private PricingPlan pricingPlan;
    @SerializedName("user")
    @Expose
    private User user;

    public Membership getMembership() {
        return membership;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public ArrayList<PaymentCard> getPaymentCards() {
        return paymentCards;
    }

    public void setPaymentCards(ArrayList<PaymentCard> paymentCards) {
        this.paymentCards = paymentCards;
    }

    public PricingPlan getPricingPlan() {
        return pricingPlan;
    }

    public void setPricingPlan(PricingPlan pricingPlan) {
        this.pricingPlan = pricingPlan;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
