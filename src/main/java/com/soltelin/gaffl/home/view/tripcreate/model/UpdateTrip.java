/*
 * Models a trip update held under a single plan field, carrying the same trip fields as TripEdit's
 * PlanBean but with some types changed: the flexible-date flag is a string, extra stops are bare
 * integer ids, and there are extra version and auto_created fields. Values are filled through
 * setters and attached with setPlan; nothing is validated or converted on the way in. The
 * snake_case field names match payload keys of the same spelling under a name-based mapper.
 */
package com.soltelin.gaffl.home.view.tripcreate.model;

import java.util.ArrayList;

public class UpdateTrip {

    /**
     * Null until setPlan is called; the getter returns the held object, so later changes made to
     * it show up here.
     */
    private PlanBean plan;

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public static class PlanBean {

        /**
         * A string, not a boolean, so the caller chooses its text form; copying from TripEdit's
         * boolean needs a conversion such as String.valueOf, giving "true" or "false".
         */
        private String date_flexible;
        private String description;
        /**
         * Coordinates and place ids stay as text and pass through without parsing or range checks.
         */
        private String dest_lat;
        private String dest_lon;
        private String destination;
        /**
         * Dates are stored as given; no format is enforced and no order between start_date and
         * end_date.
         */
        private String end_date;
        private String meetup_lat;
        private String meetup_long;
        private String meetup_point;
        private String origin_lat;
        private String origin_long;
        private String origin_location;
        private String origin_place_id;
        private String place_id;
        private String start_date;
        private String title;
        private String trip_type;
        /**
         * Only stored and returned; nothing in this class reads or changes it.
         */
        private String version;
        /**
         * Ids only, so building it from TripEdit stops means taking each getId(); for example,
         * stops with ids 3 and 7 become [3, 7]. Null until set.
         */
        private ArrayList<Integer> more_places;
        /**
         * Set to false, which is also the boolean default, so a new PlanBean reports false until
         * setAuto_created(true) is called.
         */
        private boolean auto_created = false;

        public String getDate_flexible() {
            return date_flexible;
        }

        public String getDescription() {
            return description;
        }

        public String getDest_lat() {
            return dest_lat;
        }

        public String getDest_lon() {
            return dest_lon;
        }

        public String getDestination() {
            return destination;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getMeetup_lat() {
            return meetup_lat;
        }

        public String getMeetup_long() {
            return meetup_long;
        }

        public String getMeetup_point() {
            return meetup_point;
        }

        public ArrayList<Integer> getMore_places() {
            return more_places;
        }

        public String getOrigin_lat() {
            return origin_lat;
        }

        public String getOrigin_location() {
            return origin_location;
        }

        public String getOrigin_long() {
            return origin_long;
        }

        public String getOrigin_place_id() {
            return origin_place_id;
        }

        public String getPlace_id() {
            return place_id;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTitle() {
            return title;
        }

        public String getTrip_type() {
            return trip_type;
        }

        public String getVersion() {
            return version;
        }

        public boolean isAuto_created() {
            return auto_created;
        }

        public void setAuto_created(boolean auto_created) {
            this.auto_created = auto_created;
        }

        public void setDate_flexible(String date_flexible) {
            this.date_flexible = date_flexible;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDest_lat(String dest_lat) {
            this.dest_lat = dest_lat;
        }

        public void setDest_lon(String dest_lon) {
            this.dest_lon = dest_lon;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setMeetup_lat(String meetup_lat) {
            this.meetup_lat = meetup_lat;
        }

        public void setMeetup_long(String meetup_long) {
            this.meetup_long = meetup_long;
        }

        public void setMeetup_point(String meetup_point) {
            this.meetup_point = meetup_point;
        }

        public void setMore_places(ArrayList<Integer> more_places) {
            this.more_places = more_places;
        }

        public void setOrigin_lat(String origin_lat) {
            this.origin_lat = origin_lat;
        }

        public void setOrigin_location(String origin_location) {
            this.origin_location = origin_location;
        }

        public void setOrigin_long(String origin_long) {
            this.origin_long = origin_long;
        }

        public void setOrigin_place_id(String origin_place_id) {
            this.origin_place_id = origin_place_id;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrip_type(String trip_type) {
            this.trip_type = trip_type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
