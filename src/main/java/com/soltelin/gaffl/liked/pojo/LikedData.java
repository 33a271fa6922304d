/*
 * Holds the liked plans, liked locals and payment status that Gson maps from the liked_plans,
 * liked_locals and payment_status JSON keys, and lets that bundle move between Android components
 * as a Parcelable. Gson fills the fields through the annotations. CREATOR rebuilds an instance
 * through the Parcel constructor, and writeToParcel flattens it. Both must handle the same three
 * items in the same order: the plans list, the locals list, then the payment status.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LikedData implements Parcelable {

    /**
     * Stays null when the no-argument constructor is used or the JSON key is absent, so callers of
     * the getters must handle null.
     */
    @SerializedName("liked_plans")
    @Expose
    private ArrayList<LikedPlan> likedPlans = null;
    @SerializedName("liked_locals")
    @Expose
    private ArrayList<LikedLocal> likedLocals = null;
    @SerializedName("payment_status")
    @Expose
    private PaymentStatus paymentStatus;

    /**
     * A fresh list is assigned before each readList call because readList only appends, so after
     * unparceling both lists are non-null.
     */
    protected LikedData(Parcel in) {
        likedPlans = new ArrayList<>();
        in.readList(likedPlans, LikedPlan.class.getClassLoader());
        likedLocals = new ArrayList<>();
        in.readList(likedLocals, LikedLocal.class.getClassLoader());
        paymentStatus = ((PaymentStatus) in.readValue((PaymentStatus.class.getClassLoader())));
    }

    public static final Creator<LikedData> CREATOR = new Creator<LikedData>() {
        @Override
        public LikedData createFromParcel(Parcel in) {
            return new LikedData(in);
        }

        @Override
        public LikedData[] newArray(int size) {
            return new LikedData[size];
        }
    };

    public ArrayList<LikedLocal> getLikedLocals() {
        return likedLocals;
    }

    public ArrayList<LikedPlan> getLikedPlans() {
        return likedPlans;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setLikedLocals(ArrayList<LikedLocal> likedLocals) {
        this.likedLocals = likedLocals;
    }

    public void setLikedPlans(ArrayList<LikedPlan> likedPlans) {
        this.likedPlans = likedPlans;
    }

    public void setPaymentStatus(PaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(likedPlans);
        dest.writeList(likedLocals);
        dest.writeValue(paymentStatus);
    }

    public LikedData() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
