/*
 * Holds one selected place's id and coordinates in static fields, so every caller in the process
 * reads and writes the same values.
 */
package com.soltelin.gaffl.home.gmap;

import java.io.Serializable;

public class PlaceModel implements Serializable {

    /**
     * Java serialization skips static fields, so serializing an instance carries none of this
     * state; the defaults are null and 0.
     */
    private static String placeID = null;
    private static double placeLat = 0;
    private static double placeLon = 0;

    public static String getPlaceID() {
        return placeID;
    }

    public static double getPlaceLat() {
        return placeLat;
    }

    public static double getPlaceLon() {
        return placeLon;
    }

    public static void setPlaceID(String placeID) {
        PlaceModel.placeID = placeID;
    }

    public static void setPlaceLat(double placeLat) {
        PlaceModel.placeLat = placeLat;
    }

    public static void setPlaceLon(double placeLon) {
        PlaceModel.placeLon = placeLon;
    }
}
