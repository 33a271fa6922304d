/*
 * Carries feedback for one chat entry identified by id: a free-text feedback string and separate
 * like and dislike flags, mapped by Gson from same-named JSON keys.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chat implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("feedback")
    @Expose
    private String feedback;
    /**
     * like and dislike are stored independently, and each is null when its key is absent, so each
     * flag has three possible states.
     */
    @SerializedName("like")
    @Expose
    private Boolean like;
    @SerializedName("dislike")
    @Expose
    private Boolean dislike;
    private final static long serialVersionUID = 3541891400859338486L;

    public Boolean getDislike() {
        return dislike;
    }

    public String getFeedback() {
        return feedback;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getLike() {
        return like;
    }

    public void setDislike(Boolean dislike) {
        this.dislike = dislike;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }
}
