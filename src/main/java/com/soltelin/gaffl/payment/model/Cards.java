/*
 * Gson model for a saved payment card: a display name, a numeric card_id and a processor-side
 * identifier from stripe_card_id, all nullable. Serializable so it can travel in Intent extras.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cards implements Serializable {
    /**
     * Pins the serialization version; altering it breaks reading cards serialized earlier.
     */
    private static final long serialVersionUID = 9012721747550845011L;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    @SerializedName("card_id")
    @Expose
    private Integer cardId;
    @SerializedName("stripe_card_id")
    @Expose
    private String stripeCardId;

    /**
     * @return
     * The cardName
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * @return
     * The cardId
     */
    public Integer getCardId() {
        return cardId;
    }

    /**
     * @return
     * The stripeCardId
     */
    public String getStripeCardId() {
        return stripeCardId;
    }

    /**
     * @param cardName
     * The cardName
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * @param cardId
     * The cardId
     */
    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    /**
     * @param stripeCardId
     * The stripeCardId
     */
    public void setStripeCardId(String stripeCardId) {
        this.stripeCardId = stripeCardId;
    }

}
