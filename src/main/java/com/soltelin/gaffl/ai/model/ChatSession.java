/*
 * Models a chat session's identity, prompt usage against a daily limit, a limit-reached flag and
 * browsing settings as Gson maps them from JSON. Every field is a boxed type, so any key missing
 * from the response leaves that field null. The class only stores values and does no arithmetic or
 * checks between them.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatSession implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Taken as parsed; it is not computed from promptCount or dailyLimit here.
     */
    @SerializedName("limit_reached")
    @Expose
    private Boolean limitReached;
    @SerializedName("prompt_count")
    @Expose
    private Integer promptCount;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("daily_limit")
    @Expose
    private Integer dailyLimit;
    /**
     * Stored independently of dailyLimit and promptCount, so changing one through its setter does
     * not update the others.
     */
    @SerializedName("remaining_prompt")
    @Expose
    private Integer remainingPrompt;
    @SerializedName("browsing_enabled")
    @Expose
    private Boolean browsingEnabled;
    /**
     * An integer code that this class does not interpret; browsingEnabled is a separate flag.
     */
    @SerializedName("browsing_mode")
    @Expose
    private Integer browsingMode;
    private final static long serialVersionUID = 8576938696788604919L;

    public Boolean getBrowsingEnabled() {
        return browsingEnabled;
    }

    public Integer getBrowsingMode() {
        return browsingMode;
    }

    public Integer getDailyLimit() {
        return dailyLimit;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getLimitReached() {
        return limitReached;
    }

    public Integer getPromptCount() {
        return promptCount;
    }

    public Integer getRemainingPrompt() {
        return remainingPrompt;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setBrowsingEnabled(Boolean browsingEnabled) {
        this.browsingEnabled = browsingEnabled;
    }

    public void setBrowsingMode(Integer browsingMode) {
        this.browsingMode = browsingMode;
    }

    public void setDailyLimit(Integer dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLimitReached(Boolean limitReached) {
        this.limitReached = limitReached;
    }

    public void setPromptCount(Integer promptCount) {
        this.promptCount = promptCount;
    }

    public void setRemainingPrompt(Integer remainingPrompt) {
        this.remainingPrompt = remainingPrompt;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
