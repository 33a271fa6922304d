/*
 * Gson-mapped picture record pairing an attachment id with an action string and two image strings,
 * each set and read on its own with no checks between them.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo implements Serializable {

    private final static long serialVersionUID = 362086040009201997L;
    @Expose
    @SerializedName("action")
    private String action;
    /**
     * Primitive long, so a missing attachment_id reads back as 0 rather than null.
     */
    @Expose
    @SerializedName("attachment_id")
    private long attachmentId;
    /**
     * Filled from its own key and not derived from original, so either may be null alone.
     */
    @Expose
    @SerializedName("large")
    private String large;
    @Expose
    @SerializedName("original")
    private String original;

    public String getAction() {
        return action;
    }

    public long getAttachmentId() {
        return attachmentId;
    }

    public String getLarge() {
        return large;
    }

    public String getOriginal() {
        return original;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttachmentId(long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

}
