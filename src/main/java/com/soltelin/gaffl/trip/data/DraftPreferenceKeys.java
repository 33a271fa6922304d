/*
 * Holds the typed Jetpack DataStore keys under which an in-progress trip draft is saved, along
 * with plan, trip and draft ids, the current step and overview and update flags. Every key is a
 * static final created once when the class loads. The singleton INSTANCE and its getters return
 * those same objects, so code using INSTANCE and code using the static fields read and write the
 * same entries. The getters return the raw Preferences.Key type, dropping the value type that the
 * static fields carry.
 */
package com.soltelin.gaffl.trip.data;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * DataStore preference keys used to keep the state of a trip draft.
 */
public final class DraftPreferenceKeys {

    /**
     * Sole instance, since the constructor is private; it holds no state of its own and only
     * serves the getter methods.
     */
    public static final DraftPreferenceKeys INSTANCE = new DraftPreferenceKeys();

    /**
     * The name string is what DataStore stores, so renaming a key leaves values saved under the
     * old name unreachable through it.
     */
    public static final Preferences.Key<String> typeKey = PreferencesKeys.stringKey("TYPE_KEY");

    public static final Preferences.Key<String> titleKey = PreferencesKeys.stringKey("TITLE_KEY");

    public static final Preferences.Key<String> descriptionKey = PreferencesKeys.stringKey("DESCRIPTION_KEY");

    public static final Preferences.Key<String> originLocationKey = PreferencesKeys.stringKey("ORIGIN_LOCATION");

    /**
     * Coordinates are string keys, not doubles, so callers must convert when writing and parse
     * when reading, e.g. 12.5 is stored as "12.5".
     */
    public static final Preferences.Key<String> originLatKey = PreferencesKeys.stringKey("ORIGIN_LAT");

    public static final Preferences.Key<String> originLonKey = PreferencesKeys.stringKey("ORIGIN_LON");

    public static final Preferences.Key<String> destinationLatKey = PreferencesKeys.stringKey("DESTINATION_LAT");

    public static final Preferences.Key<String> destinationLonKey = PreferencesKeys.stringKey("DESTINATION_LON");

    public static final Preferences.Key<String> destinationKey = PreferencesKeys.stringKey("DESTINATION");

    public static final Preferences.Key<Boolean> isOtherDestinationKey = PreferencesKeys.booleanKey("IS_OTHER_DESTINATION");

    public static final Preferences.Key<String> otherDestinationKey = PreferencesKeys.stringKey("OTHER_DESTINATION");

    public static final Preferences.Key<String> placeIdKey = PreferencesKeys.stringKey("PLACE_ID");

    public static final Preferences.Key<String> originPlaceIdKey = PreferencesKeys.stringKey("ORIGIN_PLACE_ID");

    public static final Preferences.Key<String> startDateKey = PreferencesKeys.stringKey("START_DATE");

    public static final Preferences.Key<String> endDateKey = PreferencesKeys.stringKey("END_DATE");

    /**
     * The date-flexible flag is a string key rather than a boolean one like isOtherDestinationKey,
     * so writers and readers must agree on its text form.
     */
    public static final Preferences.Key<String> dateFlexibleKey = PreferencesKeys.stringKey("DATE_FLEXIBLE");

    public static final Preferences.Key<String> meetupKey = PreferencesKeys.stringKey("MEETUP");

    public static final Preferences.Key<String> meetupLatKey = PreferencesKeys.stringKey("MEETUP_LAT");

    public static final Preferences.Key<String> meetupLonKey = PreferencesKeys.stringKey("MEETUP_LON");

    /**
     * Each key carries the type it was created for, so reads and writes are checked against it.
     */
    public static final Preferences.Key<Integer> planIdKey = PreferencesKeys.intKey("PLAN_ID");

    public static final Preferences.Key<Boolean> overviewKey = PreferencesKeys.booleanKey("OVERVIEW");

    public static final Preferences.Key<String> stepKey = PreferencesKeys.stringKey("STEP");

    /**
     * The trip id is kept as a string while the plan and draft ids use int keys, so each id must
     * be written and read with the value type its key declares.
     */
    public static final Preferences.Key<String> tripIdKey = PreferencesKeys.stringKey("TRIP_ID");

    /**
     * DataStore tells entries apart by name alone, whatever type a key declares, so every name in
     * this class must stay unique.
     */
    public static final Preferences.Key<Integer> draftIdKey = PreferencesKeys.intKey("DRAFT_ID");

    public static final Preferences.Key<Boolean> updateKey = PreferencesKeys.booleanKey("UPDATE");

    /**
     * Private so INSTANCE stays the only object; all keys are static and need no instance to
     * exist.
     */
    private DraftPreferenceKeys() {
    }

    /**
     * Raw return type: callers get Preferences.Key without its String parameter, so the compiler
     * no longer checks value types on reads and writes made through this path.
     */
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

    /**
     * Returns the same object as the static planIdKey, but raw, so the Integer value type is not
     * visible to callers of this getter.
     */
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

    /**
     * Each getter returns its matching static field, so a new key needs the field and, for callers
     * going through INSTANCE, a getter as well.
     */
    public final Preferences.Key getUpdateKey() {
        return updateKey;
    }
}
