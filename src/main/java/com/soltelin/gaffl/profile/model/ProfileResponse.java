/*
 * Single-field wrapper; getUser is null when the body lacks "user", and serializing a
 * ProfileResponse writes the whole nested User.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the profile reads: {"user": {...}}.
 */
public class ProfileResponse implements Serializable {
    private static final long serialVersionUID = 7467014355011287343L;
    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }
}
