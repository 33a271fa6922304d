/*
 * Maps a JSON reply holding a pictures array and a success flag, and Gson fills the photo list
 * from the pictures key.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotosResponse implements Serializable {

    private final static long serialVersionUID = -4399488802044272835L;
    @Expose
    @SerializedName("pictures")
    private ArrayList<Photo> photo;
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this response, and it
     * is null if pictures was absent.
     */
    public ArrayList<Photo> getNewAttachedPictures() {
        return photo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setNewAttachedPictures(ArrayList<Photo> photo) {
        this.photo = photo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
