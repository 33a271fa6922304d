/*
 * Holds one blog post page as Gson reads it, with read-only getters; it implements Serializable,
 * so all five String fields go with it when it is serialized.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A blog post as its page shows it: the text in two parts around the picture.
 */
public class Post implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape, and adding or
     * removing a field changes it.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("second_content")
    @Expose
    private String secondContent;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSecondContent() {
        return secondContent;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }
}
