package com.soltelin.gaffl.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A control frame of the ActionCable socket (welcome, ping, confirm_subscription...): its type and
 * the identifier of the subscription it is about.
 */
public class Channel {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("identifier")
    @Expose
    private String identifier;

    public String getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }
}
