package com.soltelin.gaffl.trip.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.io.IOException

/** One DataStore file per process holds the trip draft (DraftPreferenceKeys). */
private val Context.tripDraftDataStore: DataStore<Preferences> by preferencesDataStore(name = "trip_draft")

/**
 * The trip draft's preferences, read and written under DraftPreferenceKeys by PlanViewModel.
 */
class PreferenceDataStoreHelper(context: Context) {

    private val dataStore = context.applicationContext.tripDraftDataStore

    /** The key's value, or defaultValue when it was never written; a file that can't be read counts as empty. */
    fun <T> getPreference(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        dataStore.data
            .catch { e -> if (e is IOException) emit(emptyPreferences()) else throw e }
            .map { it[key] ?: defaultValue }

    /** Writes the value and returns once it is stored, so a read that follows sees it. */
    fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        runBlocking {
            dataStore.edit { it[key] = value }
        }
    }

    suspend fun clearAllPreference() {
        dataStore.edit { it.clear() }
    }
}
