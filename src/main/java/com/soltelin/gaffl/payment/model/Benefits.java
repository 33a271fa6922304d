/*
 * Membership benefit figures that Gson fills from snake_case JSON keys mapped through
 * @SerializedName: a total discount, an assistant id and slug, and counts such as sessions,
 * connections, views and likes. Wrapper types let any missing key stay null rather than default to
 * zero or false, so callers must null-check before unboxing. Serializable, so instances can be
 * passed as Intent extras.
 */
package com.soltelin.gaffl.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Benefits implements Serializable {
    /**
     * Pins the Java serialization version; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = -66045140334505988L;
    @SerializedName("total_discount")
    @Expose
    private Double totalDiscount;
    @SerializedName("assistant_slug")
    @Expose
    private String assistantSlug;
    @SerializedName("assistant_id")
    @Expose
    private Integer assistantId;
    @SerializedName("ai_sessions")
    @Expose
    private Integer aiSessions;
    /**
     * A Boolean wrapper with no setter: only Gson's reflective field access fills it, and
     * getEmptyRoom returns null when the key is absent, so unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("empty_room")
    @Expose
    private Boolean emptyRoom;
    @SerializedName("trip_assistance")
    @Expose
    private Integer tripAssistance;
    @SerializedName("connections")
    @Expose
    private Integer connections;
    @SerializedName("views")
    @Expose
    private Integer views;
    @SerializedName("likes")
    @Expose
    private Integer likes;

    /**
     * @return
     * The tripAssistance
     */
    public Integer getTripAssistance() {
        return tripAssistance;
    }

    /**
     * @return
     * The emptyRoom
     */
    public Boolean getEmptyRoom() {
        return emptyRoom;
    }

    /**
     * @return
     * The aiSessions
     */
    public Integer getAiSessions() {
        return aiSessions;
    }

    /**
     * @return
     * The assistantSlug
     */
    public String getAssistantSlug() {
        return assistantSlug;
    }

    /**
     * @return
     * The assistantId
     */
    public Integer getAssistantId() {
        return assistantId;
    }

    /**
     * @return
     * The connections
     */
    public Integer getConnections() {
        return connections;
    }

    /**
     * @return
     * The views
     */
    public Integer getViews() {
        return views;
    }

    /**
     * @return
     * The likes
     */
    public Integer getLikes() {
        return likes;
    }

    /**
     * @return
     * The totalDiscount
     */
    public Double getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * @param tripAssistance
     * The trip_assistance
     */
    public void setTripAssistance(Integer tripAssistance) {
        this.tripAssistance = tripAssistance;
    }

    /**
     * @param aiSessions
     * The ai_sessions
     */
    public void setAiSessions(Integer aiSessions) {
        this.aiSessions = aiSessions;
    }

    /**
     * @param assistantSlug
     * The assistant_slug
     */
    public void setAssistantSlug(String assistantSlug) {
        this.assistantSlug = assistantSlug;
    }

    /**
     * @param assistantId
     * The assistant_id
     */
    public void setAssistantId(Integer assistantId) {
        this.assistantId = assistantId;
    }

    /**
     * @param connections
     * The connections
     */
    public void setConnections(Integer connections) {
        this.connections = connections;
    }

    /**
     * @param views
     * The views
     */
    public void setViews(Integer views) {
        this.views = views;
    }

    /**
     * @param likes
     * The likes
     */
    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    /**
     * @param totalDiscount
     * The total_discount
     */
    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

}
