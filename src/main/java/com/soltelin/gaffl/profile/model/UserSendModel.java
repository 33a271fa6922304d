package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The name, headline and about the user sends when editing the profile. The statics are
 * app-wide flags and values screens hand to each other (reload flags, the screen code or id a
 * screen was opened for, the sign-up user's credentials).
 */
public class UserSendModel {
    private static boolean updateCache = false;
    private static boolean dataLoadFailed = false;
    private static boolean phoneEdit = false;
    private static boolean interestEdit = false;
    private static boolean payButton = false;
    private static String email;
    private static String token;
    private static int uid;
    /**
     * Screen code (125: the profile opened as the user's own page) or the id of the item a screen
     * was opened for.
     */
    public static int screenValue;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("about")
    @Expose
    private String about;

    public UserSendModel(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public UserSendModel(String name, String headline, String about) {
        this.name = name;
        this.title = headline;
        this.about = about;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public static boolean isUpdateCache() {
        return updateCache;
    }

    public static void setUpdateCache(boolean value) {
        updateCache = value;
    }

    public static void setDataLoadFailed(boolean value) {
        dataLoadFailed = value;
    }

    public static int getScreenValue() {
        return screenValue;
    }

    public static void setScreenValue(int value) {
        screenValue = value;
    }

    public static boolean isPhoneEdit() {
        return phoneEdit;
    }

    public static void setPhoneEdit(boolean value) {
        phoneEdit = value;
    }

    public static boolean isInterestEdit() {
        return interestEdit;
    }

    public static void setPayButton(boolean value) {
        payButton = value;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String value) {
        email = value;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static int getUid() {
        return uid;
    }

    public static void setUid(int value) {
        uid = value;
    }
}
