/*
 * Fixed set of trip categories, each paired with a display label; getType and getValue both return
 * that same label, e.g. AIRPORT_LAYOVER gives "Airport Layovers".
 */
package com.soltelin.gaffl.trip.data;

public enum TripTypes {
    ROAD_TRIP("Road Trip"),
    ADVENTURE_TRAVEL("Adventure Travel"),
    AIRPORT_LAYOVER("Airport Layovers"),
    EXPLORE_CITIES("Explore Cities");

    private final String type;

    TripTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return type;
    }
}
