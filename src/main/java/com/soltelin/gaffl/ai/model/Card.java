/*
 * Describes one saved card as Gson reads it from JSON: a numeric card id, an id string under the
 * stripe_card_id key, and a card name. Each field stays null when its key is absent.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable
{

    @SerializedName("card_id")
    @Expose
    private Integer cardId;
    @SerializedName("stripe_card_id")
    @Expose
    private String stripeCardId;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    /**
     * Version id that Java deserialization checks.
     */
    private final static long serialVersionUID = 9012721747550845011L;

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getStripeCardId() {
        return stripeCardId;
    }

    public void setStripeCardId(String stripeCardId) {
        this.stripeCardId = stripeCardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

}
