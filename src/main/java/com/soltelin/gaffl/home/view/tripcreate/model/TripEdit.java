/*
 * Models a trip record held under a single plan field, where PlanBean carries title, description,
 * trip type, dates, origin, destination, meetup point and a list of extra stops as MorePlace id
 * and name pairs. The field names are snake_case, so a name-based mapper such as the Gson used
 * elsewhere in this package matches each one to a key of the same spelling. Coordinates, place ids
 * and dates stay as strings, so callers must parse them themselves.
 */
package com.soltelin.gaffl.home.view.tripcreate.model;

import java.util.ArrayList;

public class TripEdit {

    /**
     * Null until setPlan is called or a mapper fills it; getPlan returns this same object, so
     * edits made to it change this record.
     */
    private PlanBean plan;

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing TripEdit instance.
     */
    public static class PlanBean {

        private String description;
        /**
         * Latitudes, longitudes and place ids are text, not numbers, so a caller parses them, for
         * example with Double.parseDouble on meetup_lat, which throws on null or malformed text.
         */
        private String meetup_lat;
        private String destination;
        /**
         * Dates are plain strings in whatever format they arrived in; nothing here parses them or
         * compares start_date with end_date.
         */
        private String start_date;
        private String dest_lon;
        private String dest_lat;
        private String meetup_point;
        private String title;
        private String trip_type;
        private String meetup_long;
        private String place_id;
        private String origin_place_id;
        private String origin_long;
        private String origin_lat;
        private String origin_location;
        private String end_date;
        /**
         * A numeric field separate from the string meetup_lat; each is set on its own, nothing
         * keeps the two in step, and its camelCase name maps to a different key.
         */
        private Double meetupLat;
        /**
         * A primitive, so it reads 0 when it was never set.
         */
        private int id;
        /**
         * Each entry pairs an id with a name, while UpdateTrip keeps only integer ids; the list is
         * null until set and is returned by reference.
         */
        private ArrayList<MorePlace> more_places;
        /**
         * Primitive boolean, false by default; UpdateTrip stores the same setting as a string.
         */
        private boolean date_flexible;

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

        public int getId() {
            return id;
        }

        public Double getMeetupLat() {
            return meetupLat;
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

        public ArrayList<MorePlace> getMore_places() {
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

        public boolean isDate_flexible() {
            return date_flexible;
        }

        public void setDate_flexible(boolean date_flexible) {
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

        public void setId(int id) {
            this.id = id;
        }

        public void setMeetupLat(Double meetupLat) {
            this.meetupLat = meetupLat;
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

        public void setMore_places(ArrayList<MorePlace> more_places) {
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
    }

    /**
     * One extra stop: a boxed id that is null until set, and a name.
     */
    public static class MorePlace {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
