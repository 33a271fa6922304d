/*
 * Resolves a Places place id to coordinates and passes them to the callback given at construction.
 * convert initializes the Places SDK once per process with the maps key and English locale,
 * creates a client and requests only the LAT_LNG field. The callback runs asynchronously with the
 * place's coordinates on success, or with LatLng(0.0, 0.0) when the fetch fails with an
 * ApiException.
 */
package com.soltelin.gaffl.places

import android.content.Context
import com.soltelin.gaffl.R
import com.soltelin.gaffl.instance.MyApp
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

class PlaceIdConverter(private val callback: (LatLng) -> Unit) {
    /**
     * Replaced by a new client on every convert call.
     */
    private lateinit var placesClient: PlacesClient

    /**
     * Only ApiException failures reach the callback; any other exception type ends without a
     * callback, so a caller waiting on it never hears back.
     */
    private fun handleFailure(exception: Exception) {
        if (exception is ApiException) {
            val statusCode = exception.statusCode
            System.out.println(statusCode)
            callback(LatLng(0.0, 0.0))
        }
    }

    fun convert(context: Context, placeId: String) {
        val apiKey = context.getString(R.string.google_maps_key)
        // Initialization uses the application context, and skipping it when already done keeps
        // whichever key and locale were set first.
        if (!Places.isInitialized()) {
            Places.initialize(MyApp.getInstance().applicationContext, apiKey, Locale.ENGLISH)
        }
        placesClient = Places.createClient(context)
        val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.LAT_LNG)).build()
        val task = placesClient.fetchPlace(request)
        // The !! throws inside the success listener if the returned place has no coordinates, and
        // the callback is then not called.
        val onSuccess: (FetchPlaceResponse) -> Unit = {
            callback(LatLng(it.place.latLng!!.latitude, it.place.latLng!!.longitude))
        }
        task.addOnSuccessListener { onSuccess(it) }.addOnFailureListener {
            handleFailure(it)
        }
    }
}
