/*
 * Maps a trip's full record from the details reply into plain fields, two nested types for its
 * view count and the viewer's flags, and lists of nearby travellers, hotel bookings, activities
 * and extra places. The getters return the stored objects and lists themselves, so a caller that
 * changes a returned list changes this Plan. Some members start with an instance so they stay
 * non-null when their key is missing; the others are null in that case.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltelin.gaffl.ai.model.Activity;
import com.soltelin.gaffl.trip.data.MorePlace;

import java.util.ArrayList;

/**
 * One trip as its details page shows it.
 */
public class Plan {

    /**
     * Integer, so a reply without id leaves null, not 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("origin_location")
    @Expose
    private String originLocation;
    /**
     * Start and end dates are kept as the server's text; nothing here parses or compares them.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("date_flexible")
    @Expose
    private boolean dateFlexible;
    @SerializedName("meetup_point")
    @Expose
    private String meetupPoint;
    /**
     * The meetup coordinates arrive as strings; any numeric use must parse them and cope with null
     * when the key is missing.
     */
    @SerializedName("meetup_lat")
    @Expose
    private String meetup_lat;
    @SerializedName("meetup_long")
    @Expose
    private String meetup_long;
    @SerializedName("wishlist")
    @Expose
    private boolean wishlist;
    @SerializedName("unpublished")
    @Expose
    private boolean unpublished;
    /**
     * Free text from the server; no set of statuses is checked here.
     */
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    /**
     * Initialized, so getPlanViews is non-null when plan_views is absent and then reports 0 unique
     * views.
     */
    @SerializedName("plan_views")
    @Expose
    private PlanViews planViews = new PlanViews();
    /**
     * No initializer: getCreator returns null when the reply has no creator.
     */
    @SerializedName("creator")
    @Expose
    private Creator creator;
    /**
     * Initialized like planViews, so a reply without eligibility yields an object whose four flags
     * are all false.
     */
    @SerializedName("eligibility")
    @Expose
    private PlanEligibility eligibility = new PlanEligibility();
    /**
     * Starts empty, so callers can iterate it without a null check when nearby_gafflers is
     * missing.
     */
    @SerializedName("nearby_gafflers")
    @Expose
    private ArrayList<NearbyGaffler> nearbyGafflers = new ArrayList<>();
    /**
     * This list and the two below have no initializer and are null when their keys are missing.
     */
    @SerializedName("hotel_bookings")
    @Expose
    private ArrayList<HotelBooking> hotelBookings;
    @SerializedName("activity_list")
    @Expose
    private ArrayList<Activity> activityList;
    @SerializedName("more_places")
    @Expose
    private ArrayList<MorePlace> morePlaces;

    public Integer getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean getDateFlexible() {
        return dateFlexible;
    }

    public String getMeetupPoint() {
        return meetupPoint;
    }

    public String getMeetup_lat() {
        return meetup_lat;
    }

    public String getMeetup_long() {
        return meetup_long;
    }

    public boolean isWishlist() {
        return wishlist;
    }

    public boolean isUnpublished() {
        return unpublished;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public PlanViews getPlanViews() {
        return planViews;
    }

    public Creator getCreator() {
        return creator;
    }

    public PlanEligibility getEligibility() {
        return eligibility;
    }

    public ArrayList<NearbyGaffler> getNearbyGafflers() {
        return nearbyGafflers;
    }

    public ArrayList<HotelBooking> getHotelBookings() {
        return hotelBookings;
    }

    public ArrayList<Activity> getActivityList() {
        return activityList;
    }

    public ArrayList<MorePlace> getMorePlaces() {
        return morePlaces;
    }

    public static class PlanViews {
        @SerializedName("uniq_views")
        @Expose
        private int uniqViews;

        public int getUniqViews() {
            return uniqViews;
        }
    }

    /**
     * What the viewer is to this trip: its creator, phone-verified; and the trip's state.
     */
    public static class PlanEligibility {
        /**
         * Primitive flags, each false when the reply omits it.
         */
        @SerializedName("created")
        @Expose
        private boolean created;
        @SerializedName("phone_verified")
        @Expose
        private boolean phoneVerified;
        @SerializedName("trip_completed")
        @Expose
        private boolean tripCompleted;
        @SerializedName("trip_canceled")
        @Expose
        private boolean tripCanceled;

        public boolean getCreated() {
            return created;
        }

        public boolean getPhoneVerified() {
            return phoneVerified;
        }

        public boolean getTripCompleted() {
            return tripCompleted;
        }

        public boolean getTripCanceled() {
            return tripCanceled;
        }
    }
}
