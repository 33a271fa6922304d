/*
 * Gson model of a card as the add-card call returns it, holding only its "id" and "name". Neither
 * is a primitive, so either one is null when its key is absent.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved card as the add-card call returns it.
 */
public class PaymentMethod implements Serializable {
    private final static long serialVersionUID = 1857006210487343320L;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
