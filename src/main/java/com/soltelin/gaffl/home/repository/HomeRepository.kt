/*
 * Retrofit interface; its one call sends the typed text as query and yields a Call the caller must
 * run.
 */
package com.soltelin.gaffl.home.repository

import com.soltelin.gaffl.profile.model.Place
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Place name suggestions (name and place id) for the destination pickers.
 */
interface HomeRepository {
    /**
     * Retrofit leaves off the email or token header when its value is null.
     */
    @GET("/api/android/places/autocomplete")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun searchPlaces(
        @Query("query") query: String,
        @Header("X-User-Email") email: String?,
        @Header("X-User-Token") token: String?
    ): Call<List<Place>>
}
