package com.soltelin.gaffl.trip.data;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * DataStore preference keys used to keep the state of a trip draft.
 */
public final class DraftPreferenceKeys {

    /**
     * Single shared instance. The constructor is private and all keys are static, so every caller
     * gets the same Key objects.
     */
    public static final DraftPreferenceKeys INSTANCE = new DraftPreferenceKeys();

    /**
     * The quoted names are what DataStore writes to disk. Renaming one leaves values saved under
     * the old name unread, and an in-progress draft is lost. DataStore matches keys by name alone,
     * so each name must stay unique. Two keys sharing a name but holding different value types
     * would make reads fail with a cast error.
     */
    private static final Preferences.Key typeKey = PreferencesKeys.f("TYPE_KEY");

    private static final Preferences.Key titleKey = PreferencesKeys.f("TITLE_KEY");

    private static final Preferences.Key descriptionKey = PreferencesKeys.f("DESCRIPTION_KEY");

    private static final Preferences.Key originLocationKey = PreferencesKeys.f("ORIGIN_LOCATION");

    private static final Preferences.Key originLatKey = PreferencesKeys.f("ORIGIN_LAT");

    private static final Preferences.Key originLonKey = PreferencesKeys.f("ORIGIN_LON");

    private static final Preferences.Key destinationLatKey = PreferencesKeys.f("DESTINATION_LAT");

    private static final Preferences.Key destinationLonKey = PreferencesKeys.f("DESTINATION_LON");

    private static final Preferences.Key destinationKey = PreferencesKeys.f("DESTINATION");

    private static final Preferences.Key isOtherDestinationKey = PreferencesKeys.a("IS_OTHER_DESTINATION");

    private static final Preferences.Key otherDestinationKey = PreferencesKeys.f("OTHER_DESTINATION");

    private static final Preferences.Key placeIdKey = PreferencesKeys.f("PLACE_ID");

    private static final Preferences.Key originPlaceIdKey = PreferencesKeys.f("ORIGIN_PLACE_ID");

    private static final Preferences.Key startDateKey = PreferencesKeys.f("START_DATE");

    private static final Preferences.Key endDateKey = PreferencesKeys.f("END_DATE");

    private static final Preferences.Key dateFlexibleKey = PreferencesKeys.f("DATE_FLEXIBLE");

    private static final Preferences.Key meetupKey = PreferencesKeys.f("MEETUP");

    private static final Preferences.Key meetupLatKey = PreferencesKeys.f("MEETUP_LAT");

    private static final Preferences.Key meetupLonKey = PreferencesKeys.f("MEETUP_LON");

    /**
     * Keys are declared raw, so the compiler does not check value types. Each key must be read and
     * written with the type it was created for.
     */
    private static final Preferences.Key planIdKey = PreferencesKeys.d("PLAN_ID");

    private static final Preferences.Key overviewKey = PreferencesKeys.a("OVERVIEW");

    private static final Preferences.Key stepKey = PreferencesKeys.f("STEP");

    /**
     * tripIdKey and draftIdKey are built by different factory calls, so do not assume their stored
     * values share a type.
     */
    private static final Preferences.Key tripIdKey = PreferencesKeys.f("TRIP_ID");

    private static final Preferences.Key draftIdKey = PreferencesKeys.d("DRAFT_ID");

    private static final Preferences.Key updateKey = PreferencesKeys.a("UPDATE");

    private DraftPreferenceKeys() {
    }

    public final Preferences.Key getTypeKey() {
        return typeKey;
    }

    public final Preferences.Key getTitleKey() {
        return titleKey;
    }

    public final Preferences.Key getDescriptionKey() {
        return descriptionKey;
    }

    public final Preferences.Key getOriginLocationKey() {
        return originLocationKey;
    }

    public final Preferences.Key getOriginLatKey() {
        return originLatKey;
    }

    public final Preferences.Key getOriginLonKey() {
        return originLonKey;
    }

    public final Preferences.Key getDestinationLatKey() {
        return destinationLatKey;
    }

    public final Preferences.Key getDestinationLonKey() {
        return destinationLonKey;
    }

    public final Preferences.Key getDestinationKey() {
        return destinationKey;
    }

    public final Preferences.Key getIsOtherDestinationKey() {
        return isOtherDestinationKey;
    }

    public final Preferences.Key getOtherDestinationKey() {
        return otherDestinationKey;
    }

    public final Preferences.Key getPlaceIdKey() {
        return placeIdKey;
    }

    public final Preferences.Key getOriginPlaceIdKey() {
        return originPlaceIdKey;
    }

    public final Preferences.Key getStartDateKey() {
        return startDateKey;
    }

    public final Preferences.Key getEndDateKey() {
        return endDateKey;
    }

    public final Preferences.Key getDateFlexibleKey() {
        return dateFlexibleKey;
    }

    public final Preferences.Key getMeetupKey() {
        return meetupKey;
    }

    public final Preferences.Key getMeetupLatKey() {
        return meetupLatKey;
    }

    public final Preferences.Key getMeetupLonKey() {
        return meetupLonKey;
    }

    public final Preferences.Key getPlanIdKey() {
        return planIdKey;
    }

    public final Preferences.Key getOverviewKey() {
        return overviewKey;
    }

    public final Preferences.Key getStepKey() {
        return stepKey;
    }

    public final Preferences.Key getTripIdKey() {
        return tripIdKey;
    }

    public final Preferences.Key getDraftIdKey() {
        return draftIdKey;
    }

    public final Preferences.Key getUpdateKey() {
        return updateKey;
    }
}
