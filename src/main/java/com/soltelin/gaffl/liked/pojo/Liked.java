/*
 * Wraps a liked-users response: lists of GUser for likes and views, plus payment-status and paging
 * objects, all mapped from JSON keys by Gson. It implements Parcelable by writing the two lists
 * and then the two objects.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Liked implements Parcelable {

    @SerializedName("likes")
    @Expose
    private ArrayList<GUser> likes = null;

    @SerializedName("views")
    @Expose
    private ArrayList<GUser> views = null;
    @SerializedName("payment_status")
    @Expose
    private PaymentStatus paymentStatus;
    @SerializedName("paging")
    @Expose
    private Paging paging;

    public ArrayList<GUser> getLikes() {
        return likes;
    }

    public Paging getPaging() {
        return paging;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public ArrayList<GUser> getViews() {
        return views;
    }

    public void setLikes(ArrayList<GUser> likes) {
        this.likes = likes;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public void setPaymentStatus(PaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setViews(ArrayList<GUser> views) {
        this.views = views;
    }

    protected Liked(Parcel in) {
        // Lists are read back in the order writeToParcel wrote them
        likes = new ArrayList<>();
        in.readList(this.likes, GUser.class.getClassLoader());
        views = new ArrayList<>();
        in.readList(this.views, GUser.class.getClassLoader());
        // Parceling these two objects works only if PaymentStatus and Paging are Parcelable or
        // Serializable; writeValue throws a RuntimeException for other types.
        paymentStatus = ((PaymentStatus) in.readValue((PaymentStatus.class.getClassLoader())));
        paging = ((Paging) in.readValue((Paging.class.getClassLoader())));
    }

    public Liked() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(likes);
        dest.writeList(views);
        dest.writeValue(paymentStatus);
        dest.writeValue(paging);
    }

    public static final Creator<Liked> CREATOR = new Creator<Liked>() {
        @Override
        public Liked createFromParcel(Parcel source) {
            return new Liked(source);
        }

        @Override
        public Liked[] newArray(int size) {
            return new Liked[size];
        }
    };
}
