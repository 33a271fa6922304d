/*
 * Holds two membership flags mapped by Gson from has_membership and payment_pending. It is nested
 * inside LikedData and ViewData, which parcel it with writeValue and read it back with readValue
 * through this class's CREATOR.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentStatus implements Parcelable {

    @SerializedName("has_membership")
    @Expose
    private boolean hasMembership;
    /**
     * Defaults to false when the key is absent from the JSON, as does hasMembership.
     */
    @SerializedName("payment_pending")
    @Expose
    private boolean paymentPending;

    /**
     * Must read hasMembership and then paymentPending, matching writeToParcel, because reordering
     * would swap the two flags without raising any error.
     */
    protected PaymentStatus(Parcel in) {
        hasMembership = ((boolean) in.readValue((boolean.class.getClassLoader())));
        paymentPending = ((boolean) in.readValue((boolean.class.getClassLoader())));
    }

    public static final Creator<PaymentStatus> CREATOR = new Creator<PaymentStatus>() {
        @Override
        public PaymentStatus createFromParcel(Parcel in) {
            return new PaymentStatus(in);
        }

        @Override
        public PaymentStatus[] newArray(int size) {
            return new PaymentStatus[size];
        }
    };

    public boolean getHasMembership() {
        return hasMembership;
    }

    public boolean getPaymentPending() {
        return paymentPending;
    }

    public void setHasMembership(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

    public void setPaymentPending(boolean paymentPending) {
        this.paymentPending = paymentPending;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(hasMembership);
        dest.writeValue(paymentPending);
    }

    public PaymentStatus() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
