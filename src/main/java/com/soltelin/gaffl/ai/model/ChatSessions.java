/*
 * Wraps a chat session together with its Trip and History lists and membership pricing fields, all
 * filled by Gson from snake_case keys.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatSessions implements Serializable
{

    @SerializedName("chat_session")
    @Expose
    private ChatSession chatSession;
    @SerializedName("trips")
    @Expose
    private ArrayList<Trip> trips;
    /**
     * The Double price and the Integer discount are kept as parsed; no discounted price is
     * computed here.
     */
    @SerializedName("plus_price")
    @Expose
    private Double plusPrice;
    @SerializedName("plus_discount")
    @Expose
    private Integer plusDiscount;
    /**
     * Exposed as getPlusMember and setPlusMember. As a boxed Boolean, it is null when
     * is_plus_member is absent.
     */
    @SerializedName("is_plus_member")
    @Expose
    private Boolean isPlusMember;
    /**
     * Either list stays null rather than empty when its key is missing. The getters return the
     * stored list itself, so a caller's edits change this object.
     */
    @SerializedName("histories")
    @Expose
    private ArrayList<History> histories;
    private final static long serialVersionUID = -4763684660862680459L;

    public ChatSession getChatSession() {
        return chatSession;
    }

    public void setChatSession(ChatSession chatSession) {
        this.chatSession = chatSession;
    }

    public ArrayList<History> getHistories() {
        return histories;
    }

    public void setHistories(ArrayList<History> histories) {
        this.histories = histories;
    }

    public Integer getPlusDiscount() {
        return plusDiscount;
    }

    public void setPlusDiscount(Integer plusDiscount) {
        this.plusDiscount = plusDiscount;
    }

    public Boolean getPlusMember() {
        return isPlusMember;
    }

    public void setPlusMember(Boolean plusMember) {
        isPlusMember = plusMember;
    }

    public Double getPlusPrice() {
        return plusPrice;
    }

    public void setPlusPrice(Double plusPrice) {
        this.plusPrice = plusPrice;
    }

    public ArrayList<Trip> getTrips() {
        return trips;
    }

    public void setTrips(ArrayList<Trip> trips) {
        this.trips = trips;
    }

}
