/*
 * Describes a membership as one JSON object decoded by Gson. It covers whether a membership
 * exists, its package and type, billing dates, several price figures, coupon and renewal flags,
 * and nested DowngradeOffer and UnlimitedMembership objects. Gson writes the fields directly, so
 * the getters and setters serve the rest of the app. Flags declared as primitive boolean read as
 * false when their key is absent, while the boxed Boolean, Integer and Double fields read as null.
 * Dates and some prices stay as raw strings, and nothing here parses or checks them.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Membership implements Serializable {
    private final static long serialVersionUID = 612139847921940017L;
    @SerializedName("auto_renew")
    @Expose
    private boolean autoRenew;
    /**
     * This is null when coupon_id is absent, which lets callers tell no coupon apart from a coupon
     * id of zero.
     */
    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;
    @SerializedName("discount_period")
    @Expose
    private String discountPeriod;
    /**
     * This is null when the reply has no downgrade_offer object.
     */
    @SerializedName("downgrade_offer")
    @Expose
    private DowngradeOffer downgradeOffer;
    /**
     * Unlike the primitive flags around it, this is a boxed Boolean. It can therefore be true,
     * false, or null when the key is absent.
     */
    @SerializedName("downgraded")
    @Expose
    private Boolean downgraded;
    @SerializedName("has_membership")
    @Expose
    private boolean hasMembership;
    @SerializedName("membership_type")
    @Expose
    private String membershipType;
    /**
     * newMoPrice and oldMoPrice are boxed Doubles. Check them for null before doing arithmetic,
     * because unboxing a missing value throws.
     */
    @SerializedName("new_mo_price")
    @Expose
    private Double newMoPrice;
    /**
     * nextBill, payUntil and startDate are kept as the server's strings, so comparing them as
     * dates needs parsing elsewhere.
     */
    @SerializedName("next_bill")
    @Expose
    private String nextBill;
    @SerializedName("old_mo_price")
    @Expose
    private Double oldMoPrice;
    @SerializedName("old_pricing")
    @Expose
    private boolean oldPricing;
    /**
     * The JSON key package is a Java keyword, so the field is named packageName.
     */
    @SerializedName("package")
    @Expose
    private String packageName;
    /**
     * This is kept as a String, whereas DowngradeOffer stores its package_price as a Double. Gson
     * reads a JSON number here as its text, so callers must parse it for arithmetic.
     */
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("pay_until")
    @Expose
    private String payUntil;
    @SerializedName("payment_platform")
    @Expose
    private String paymentPlatform;
    @SerializedName("price_per")
    @Expose
    private String pricePer;
    /**
     * regularPrice and specialPrice are also boxed Doubles, and each is null when its key is
     * absent.
     */
    @SerializedName("regular_price")
    @Expose
    private Double regularPrice;
    @SerializedName("renewal_coupon")
    @Expose
    private boolean renewalCoupon;
    @SerializedName("special_price")
    @Expose
    private Double specialPrice;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * This is null when the reply has no unlimited_membership object. Its own auto_renew is a
     * boxed Boolean, separate from the autoRenew flag here.
     */
    @SerializedName("unlimited_membership")
    @Expose
    private UnlimitedMembership unlimitedMembership;

    /**
     * getAutoRenew and isAutoRenew return the same field. hasMembership, oldPricing and
     * renewalCoupon each have the same pair of get and is accessors.
     */
    public boolean getAutoRenew() {
        return autoRenew;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getDiscountPeriod() {
        return discountPeriod;
    }

    public void setDiscountPeriod(String discountPeriod) {
        this.discountPeriod = discountPeriod;
    }

    public DowngradeOffer getDowngradeOffer() {
        return downgradeOffer;
    }

    public void setDowngradeOffer(DowngradeOffer downgradeOffer) {
        this.downgradeOffer = downgradeOffer;
    }

    public Boolean getDowngraded() {
        return downgraded;
    }

    public void setDowngraded(Boolean downgraded) {
        this.downgraded = downgraded;
    }

    public boolean getHasMembership() {
        return hasMembership;
    }

    public boolean isHasMembership() {
        return hasMembership;
    }

    public void setHasMembership(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

    public String getMembershipType() {
        return membershipType;
    }

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    public Double getNewMoPrice() {
        return newMoPrice;
    }

    public void setNewMoPrice(Double newMoPrice) {
        this.newMoPrice = newMoPrice;
    }

    public String getNextBill() {
        return nextBill;
    }

    public void setNextBill(String nextBill) {
        this.nextBill = nextBill;
    }

    public Double getOldMoPrice() {
        return oldMoPrice;
    }

    public void setOldMoPrice(Double oldMoPrice) {
        this.oldMoPrice = oldMoPrice;
    }

    public boolean getOldPricing() {
        return oldPricing;
    }

    public boolean isOldPricing() {
        return oldPricing;
    }

    public void setOldPricing(boolean oldPricing) {
        this.oldPricing = oldPricing;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPayUntil() {
        return payUntil;
    }

    public void setPayUntil(String payUntil) {
        this.payUntil = payUntil;
    }

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public void setPaymentPlatform(String paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

    public String getPricePer() {
        return pricePer;
    }

    public void setPricePer(String pricePer) {
        this.pricePer = pricePer;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public boolean getRenewalCoupon() {
        return renewalCoupon;
    }

    public boolean isRenewalCoupon() {
        return renewalCoupon;
    }

    public void setRenewalCoupon(boolean renewalCoupon) {
        this.renewalCoupon = renewalCoupon;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public UnlimitedMembership getUnlimitedMembership() {
        return unlimitedMembership;
    }

    public void setUnlimitedMembership(UnlimitedMembership unlimitedMembership) {
        this.unlimitedMembership = unlimitedMembership;
    }


}
