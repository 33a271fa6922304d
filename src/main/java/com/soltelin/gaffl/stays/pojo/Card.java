/*
 * Describes one saved payment card as Gson maps it: a numeric card id, a display name and the
 * stripe_card_id string.
 */
package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {
    private static final long serialVersionUID = 9012721747550845011L;
    @SerializedName("card_id")
    @Expose
    private Integer cardId;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    /**
     * A string key kept apart from the numeric cardId; the two are separate identifiers and
     * neither is derived from the other.
     */
    @SerializedName("stripe_card_id")
    @Expose
    private String stripeCardId;

    public Integer getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getStripeCardId() {
        return stripeCardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setStripeCardId(String stripeCardId) {
        this.stripeCardId = stripeCardId;
    }

}
