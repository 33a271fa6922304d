package com.soltelin.gaffl.home.model;

/**
 * Which screen a connect or payment flow started from (home list, trip page, profile), so its
 * result is sent back there.
 */
public class ScreenModel {

    private static boolean homePage;
    private static boolean tripPage;
    private static boolean profilePage;

    public static boolean isHomePage() {
        return homePage;
    }

    public static void setHomePage(boolean homePage) {
        ScreenModel.homePage = homePage;
    }

    public static boolean isTripPage() {
        return tripPage;
    }

    public static void setTripPage(boolean tripPage) {
        ScreenModel.tripPage = tripPage;
    }

    public static boolean isProfilePage() {
        return profilePage;
    }

    public static void setProfilePage(boolean profilePage) {
        ScreenModel.profilePage = profilePage;
    }
}
