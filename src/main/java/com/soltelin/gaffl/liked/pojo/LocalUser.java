/*
 * Models the user attached to a liked local, with id, name, picture URL and an ID-verified flag.
 * Gson maps it from JSON, and it is passed between components as a Parcelable through CREATOR and
 * writeToParcel.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalUser implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("picture_url")
    @Expose
    private String pictureUrl;
    /**
     * A primitive, so it reads as false when the id_verified key is missing.
     */
    @SerializedName("id_verified")
    @Expose
    private boolean idVerified;

    /**
     * Reads id, name, pictureUrl and idVerified in the same order writeToParcel writes them.
     * LikedLocal's Parcel constructor reaches this code when it restores its nested localUser with
     * readValue.
     */
    protected LocalUser(Parcel in) {
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        name = ((String) in.readValue((String.class.getClassLoader())));
        pictureUrl = ((String) in.readValue((String.class.getClassLoader())));
        idVerified = ((boolean) in.readValue((boolean.class.getClassLoader())));
    }

    public static final Creator<LocalUser> CREATOR = new Creator<LocalUser>() {
        @Override
        public LocalUser createFromParcel(Parcel in) {
            return new LocalUser(in);
        }

        @Override
        public LocalUser[] newArray(int size) {
            return new LocalUser[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public boolean getIdVerified() {
        return idVerified;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdVerified(boolean idVerified) {
        this.idVerified = idVerified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(pictureUrl);
        dest.writeValue(idVerified);
    }

    /**
     * Used by Gson and by callers that fill the object through setters; every field starts as null
     * or false.
     */
    public LocalUser() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
