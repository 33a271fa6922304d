/*
 * Groups four parts parsed from one JSON object: payment data, a rate comment text, a support
 * account and user info, with each nested object parsed by Gson into its own type. Any missing key
 * leaves that part null, so callers must check each getter before following it.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPaymentStays implements Serializable {

    @Expose
    @SerializedName("payment_data")
    private PaymentData paymentData;
    @Expose
    @SerializedName("rate_comment_description")
    private String rateCommentDescription;
    @Expose
    @SerializedName("support_account")
    private SupportAccount supportAccount;
    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;
    /**
     * Java serialization of this object also writes the nested objects, so each of their types
     * must be serializable for writing to succeed.
     */
    private final static long serialVersionUID = -5198533097382332063L;

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public String getRateCommentDescription() {
        return rateCommentDescription;
    }

    public SupportAccount getSupportAccount() {
        return supportAccount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setPaymentData(PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public void setRateCommentDescription(String rateCommentDescription) {
        this.rateCommentDescription = rateCommentDescription;
    }

    public void setSupportAccount(SupportAccount supportAccount) {
        this.supportAccount = supportAccount;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
