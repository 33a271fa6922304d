/*
 * Represents one stored payment card from JSON, with its id, its name and a primary flag. Settings
 * keeps a list of these under the cards key.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentCard implements Serializable {
    private final static long serialVersionUID = 3864232511262236935L;
    @SerializedName("card_id")
    @Expose
    private Integer cardId;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    /**
     * Gson maps is_primary straight onto this field, and a missing key reads as false. The
     * accessors are getIsPrimary and setIsPrimary.
     */
    @SerializedName("is_primary")
    @Expose
    private boolean isPrimary;

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

}
