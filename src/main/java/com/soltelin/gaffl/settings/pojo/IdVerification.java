package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ID verification started with the selfie; the documents are uploaded to its id.
 */
public class IdVerification implements Serializable {
    private final static long serialVersionUID = -6771424120640367440L;
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }
}
