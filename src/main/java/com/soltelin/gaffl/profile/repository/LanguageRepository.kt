/*
 * Single Retrofit call on the same path as ApiServices.getLanguages that adds the typed text as
 * the "query" parameter; Retrofit URL-encodes the value, so spaces and accents go through.
 */
package com.soltelin.gaffl.profile.repository

import com.soltelin.gaffl.profile.model.Language
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Language search for the languages sheet.
 */
interface LanguageRepository {
    @GET("/api/android/languages")
    @Headers("Accept: application/json", "X-Requested-With: XMLHttpRequest")
    fun getPredictions(
        @Query("query") query: String,
        @Header("X-User-Email") email: String?,
        @Header("X-User-Token") token: String?
    ): Call<List<Language>>
}
