/*
 * Groups a trip list with its Filters and Eligibility into one plain container.
 */
package com.soltelin.gaffl.home.model;

import java.util.ArrayList;

public class FindTrips {

    /**
     * Starts as an empty list, so getTrips returns an empty list rather than null until setTrips
     * replaces it, possibly with null.
     */
    private ArrayList<Trips> trips = new ArrayList<>();

    private Filters filters;

    private Eligibility eligibility;

    public ArrayList<Trips> getTrips() {
        return trips;
    }

    public Filters getFilters() {
        return filters;
    }

    public Eligibility getEligibility() {
        return eligibility;
    }

    public void setTrips(ArrayList<Trips> trips) {
        this.trips = trips;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setEligibility(Eligibility eligibility) {
        this.eligibility = eligibility;
    }
}
