/*
 * Read-only Gson-mapped profile with getters only. It nests Status for the verification flags,
 * lists of the picker types Language and Interest, and two lists of BucketDatum, the same element
 * type ApiServices returns from explored_places and bucket_list_places. Because User is
 * Serializable, writing one also writes every non-null nested object, so each nested type must
 * itself be Serializable or ObjectOutputStream throws NotSerializableException.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member's profile as the profile endpoints return it ("user" in ProfileResponse).
 */
public class User implements Serializable {
    /**
     * Fixed version id, so a serialized User can be read back only by a class whose version id
     * still matches.
     */
    private static final long serialVersionUID = 5410917213617395027L;
    /**
     * Boxed, so it reads null when "id" is absent, unlike the primitive points, which reads 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("points")
    @Expose
    private int points;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("cover_picture")
    @Expose
    private String coverPicture;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("joined_in")
    @Expose
    private String joinedIn;
    @SerializedName("born_in")
    @Expose
    private String bornIn;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("pronoun")
    @Expose
    private String pronoun;
    @SerializedName("work")
    @Expose
    private String work;
    @SerializedName("went_to")
    @Expose
    private String wentTo;
    /**
     * These four primitive flags read false when their key is absent, so false cannot tell a
     * missing key from a sent false.
     */
    @SerializedName("connected")
    @Expose
    private boolean connected;
    @SerializedName("pay_button")
    @Expose
    private boolean payButton;
    @SerializedName("has_local")
    @Expose
    private boolean hasLocal;
    @SerializedName("has_local_listing")
    @Expose
    private boolean hasLocalListing;
    /**
     * Lists and nested objects from here on stay null when their key is absent, and an empty JSON
     * array gives an empty list, so callers check for null before iterating.
     */
    @SerializedName("photos")
    @Expose
    private ArrayList<Photo> photos;
    @SerializedName("languages")
    @Expose
    private ArrayList<Language> languages;
    @SerializedName("interests")
    @Expose
    private ArrayList<Interest> interests;
    /**
     * bucketListPlaces and exploredPlaces share BucketDatum, the element type that
     * ApiServices.getBucketList and getDestinations return.
     */
    @SerializedName("bucket_list_places")
    @Expose
    private ArrayList<BucketDatum> bucketListPlaces;
    @SerializedName("explored_places")
    @Expose
    private ArrayList<BucketDatum> exploredPlaces;
    @SerializedName("created_trips")
    @Expose
    private ArrayList<CreatedTrip> createdTrips;
    /**
     * Mapped as one object, unlike the list-valued createdTrips above.
     */
    @SerializedName("draft_trips")
    @Expose
    private DraftTrips draftTrips;
    @SerializedName("local")
    @Expose
    private Local local;
    @SerializedName("home_base")
    @Expose
    private HomeBase homeBase;
    @SerializedName("currently_in")
    @Expose
    private CurrentlyIn currentlyIn;
    /**
     * Null when "status" is absent; otherwise a Status whose missing flags read false.
     */
    @SerializedName("status")
    @Expose
    private Status status;

    public Integer getId() {
        return id;
    }

    public int getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAbout() {
        return about;
    }

    public String getPicture() {
        return picture;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getSlug() {
        return slug;
    }

    public String getJoinedIn() {
        return joinedIn;
    }

    public String getBornIn() {
        return bornIn;
    }

    public String getGender() {
        return gender;
    }

    public String getPronoun() {
        return pronoun;
    }

    public String getWork() {
        return work;
    }

    public String getWentTo() {
        return wentTo;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isPayButton() {
        return payButton;
    }

    public boolean isHasLocal() {
        return hasLocal;
    }

    public boolean isHasLocalListing() {
        return hasLocalListing;
    }

    /**
     * Returns the held list itself, so adding to or removing from it changes this User.
     */
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public ArrayList<BucketDatum> getBucketListPlaces() {
        return bucketListPlaces;
    }

    public ArrayList<BucketDatum> getExploredPlaces() {
        return exploredPlaces;
    }

    public ArrayList<CreatedTrip> getCreatedTrips() {
        return createdTrips;
    }

    public DraftTrips getDraftTrips() {
        return draftTrips;
    }

    public Local getLocal() {
        return local;
    }

    public HomeBase getHomeBase() {
        return homeBase;
    }

    public CurrentlyIn getCurrentlyIn() {
        return currentlyIn;
    }

    public Status getStatus() {
        return status;
    }
}
