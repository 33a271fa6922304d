/*
 * Groups the viewed plans, viewed locals and payment status from the viewed_plans, viewed_locals
 * and payment_status JSON keys, mirroring LikedData's layout. It parcels them as two lists
 * followed by one nested PaymentStatus value.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ViewData implements Parcelable {

    @SerializedName("viewed_plans")
    @Expose
    private ArrayList<ViewedPlan> viewedPlans = null;
    @SerializedName("viewed_locals")
    @Expose
    private ArrayList<ViewedLocal> viewedLocals = null;
    @SerializedName("payment_status")
    @Expose
    private PaymentStatus paymentStatus;

    /**
     * Each list is created before readList because readList only appends. Elements are rebuilt
     * with the class loaders of ViewedPlan and ViewedLocal, so those classes must be loadable
     * through them.
     */
    protected ViewData(Parcel in) {
        viewedPlans = new ArrayList<>();
        in.readList(viewedPlans, ViewedPlan.class.getClassLoader());
        viewedLocals = new ArrayList<>();
        in.readList(viewedLocals, ViewedLocal.class.getClassLoader());
        // paymentStatus comes back null if null was written, so nothing here dereferences it.
        paymentStatus = ((PaymentStatus) in.readValue((PaymentStatus.class.getClassLoader())));
    }

    public static final Creator<ViewData> CREATOR = new Creator<ViewData>() {
        @Override
        public ViewData createFromParcel(Parcel in) {
            return new ViewData(in);
        }

        @Override
        public ViewData[] newArray(int size) {
            return new ViewData[size];
        }
    };

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public ArrayList<ViewedLocal> getViewedLocals() {
        return viewedLocals;
    }

    public ArrayList<ViewedPlan> getViewedPlans() {
        return viewedPlans;
    }

    public void setPaymentStatus(PaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setViewedLocals(ArrayList<ViewedLocal> viewedLocals) {
        this.viewedLocals = viewedLocals;
    }

    public void setViewedPlans(ArrayList<ViewedPlan> viewedPlans) {
        this.viewedPlans = viewedPlans;
    }

    /**
     * Writes plans, then locals, then payment status; the Parcel constructor reads them in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(viewedPlans);
        dest.writeList(viewedLocals);
        dest.writeValue(paymentStatus);
    }

    public ViewData() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
