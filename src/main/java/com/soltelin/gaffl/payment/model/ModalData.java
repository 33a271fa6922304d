/*
 * Gson model pairing a MembershipStatus with the PricingPlan list read from membership_status and
 * pricing_plans. Because it is Serializable, writing it requires MembershipStatus and every
 * PricingPlan in the list to be Serializable too.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModalData implements Serializable {
    private static final long serialVersionUID = 1640430619242151080L;
    @SerializedName("membership_status")
    @Expose
    private MembershipStatus membershipStatus;
    /**
     * The explicit null matches the default, so a missing pricing_plans key leaves null, not an
     * empty list.
     */
    @SerializedName("pricing_plans")
    @Expose
    private List<PricingPlan> pricingPlans = null;

    /**
     * @return
     * The membershipStatus
     */
    public MembershipStatus getMembershipStatus() {
        return membershipStatus;
    }

    /**
     * @return
     * The pricingPlans
     */
    public List<PricingPlan> getPricingPlans() {
        return pricingPlans;
    }

    /**
     * @param membershipStatus
     * The membership_status
     */
    public void setMembershipStatus(MembershipStatus membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    /**
     * @param pricingPlans
     * The pricing_plans
     */
    public void setPricingPlans(List<PricingPlan> pricingPlans) {
        this.pricingPlans = pricingPlans;
    }

}
