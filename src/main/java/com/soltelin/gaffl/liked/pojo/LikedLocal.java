/*
 * Models one liked local entry: identifiers and text fields, a list of services, the nested local
 * user and a connected flag. Gson fills it from the annotated JSON keys, and it is copied across
 * components as a Parcelable. The Parcel constructor reads the eight values in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both methods together.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import com.soltelin.gaffl.home.model.Service;

public class LikedLocal implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Null unless Gson finds the services key, or a setter or the Parcel constructor assigns a
     * list.
     */
    @SerializedName("services")
    @Expose
    private ArrayList<Service> services = null;
    @SerializedName("local_user")
    @Expose
    private LocalUser localUser;
    /**
     * A primitive, so a missing JSON key leaves it false rather than null.
     */
    @SerializedName("connected")
    @Expose
    private boolean connected;


    /**
     * Each readValue call returns the next typed value that writeToParcel wrote with writeValue,
     * and the cast must match that type.
     */
    protected LikedLocal(Parcel in) {
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        slug = ((String) in.readValue((String.class.getClassLoader())));
        headline = ((String) in.readValue((String.class.getClassLoader())));
        description = ((String) in.readValue((String.class.getClassLoader())));
        location = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends into the list it is given, so an empty list is created first; each
        // Service element is rebuilt with Service's class loader.
        services = new ArrayList<>();
        in.readList(services, Service.class.getClassLoader());
        localUser = ((LocalUser) in.readValue((LocalUser.class.getClassLoader())));
        // writeValue stored the boolean boxed as a Boolean, and this cast unboxes it back.
        connected = ((boolean)in.readValue((boolean.class.getClassLoader())));
    }

    public static final Creator<LikedLocal> CREATOR = new Creator<LikedLocal>() {
        @Override
        public LikedLocal createFromParcel(Parcel in) {
            return new LikedLocal(in);
        }

        @Override
        public LikedLocal[] newArray(int size) {
            return new LikedLocal[size];
        }
    };

    public boolean getConnected() {
        return connected;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadline() {
        return headline;
    }

    public Integer getId() {
        return id;
    }

    public LocalUser getLocalUser() {
        return localUser;
    }

    public String getLocation() {
        return location;
    }

    public ArrayList<Service> getServices() {
        return services;
    }

    public String getSlug() {
        return slug;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocalUser(LocalUser localUser) {
        this.localUser = localUser;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setServices(ArrayList<Service> services) {
        this.services = services;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(slug);
        dest.writeValue(headline);
        dest.writeValue(description);
        dest.writeValue(location);
        dest.writeList(services);
        dest.writeValue(localUser);
        // Written last to match the final read in the Parcel constructor.
        dest.writeValue(connected);
    }

    public LikedLocal() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
