package com.soltelin.gaffl.home.model;

/**
 * Whether the trip form's current page is complete.
 */
public class TripCreateModel {

    private static boolean pageComplete;

    public static boolean isPageComplete() {
        return pageComplete;
    }

    public static void setPageComplete(boolean pageComplete) {
        TripCreateModel.pageComplete = pageComplete;
    }
}
