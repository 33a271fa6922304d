package com.soltelin.gaffl.profile.model;

/**
 * Two roles: an instance is the name/headline/about sent to update a profile; the static fields
 * carry small bits of app state between screens (the item a screen was opened for, the user being
 * edited, and flags for cache refresh, failed loads, phone and interest edits, and pay button).
 */
public class UserSendModel {

    /** The id of the item (trip, local, blog) the last screen was opened for. */
    public static int screenValue;
    private static int uid;
    private static String email;
    private static String token;
    private static boolean updateCache;
    private static boolean dataLoadFailed;
    private static boolean phoneEdit;
    private static boolean interestEdit;
    private static boolean payButton;

    private String name;
    private String title;
    private String about;

    public UserSendModel(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public UserSendModel(String name, String title, String about) {
        this(name, title);
        this.about = about;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAbout() {
        return about;
    }

    public static int getScreenValue() {
        return screenValue;
    }

    public static void setScreenValue(int screenValue) {
        UserSendModel.screenValue = screenValue;
    }

    public static int getUid() {
        return uid;
    }

    public static void setUid(int uid) {
        UserSendModel.uid = uid;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        UserSendModel.email = email;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        UserSendModel.token = token;
    }

    public static boolean isUpdateCache() {
        return updateCache;
    }

    public static void setUpdateCache(boolean updateCache) {
        UserSendModel.updateCache = updateCache;
    }

    public static void setDataLoadFailed(boolean dataLoadFailed) {
        UserSendModel.dataLoadFailed = dataLoadFailed;
    }

    public static boolean isPhoneEdit() {
        return phoneEdit;
    }

    public static void setPhoneEdit(boolean phoneEdit) {
        UserSendModel.phoneEdit = phoneEdit;
    }

    public static boolean isInterestEdit() {
        return interestEdit;
    }

    public static void setPayButton(boolean payButton) {
        UserSendModel.payButton = payButton;
    }
}
