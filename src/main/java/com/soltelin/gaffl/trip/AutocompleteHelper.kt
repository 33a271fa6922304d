/*
 * Fetches Places autocomplete predictions for a query synchronously, blocking the calling thread
 * on the Places task for up to 120 seconds. Tasks.await refuses to run on the main thread, so
 * callers must use a background thread. Failure, interruption and timeout are printed and produce
 * an empty list.
 */
package com.soltelin.gaffl.trip

import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Helper class for Google Places Autocomplete predictions
 */
object AutocompleteHelper {
    
    fun findPredictions(
        placesClient: PlacesClient,
        constraint: CharSequence
    ): List<AutocompletePrediction> {
        var predictions: List<AutocompletePrediction> = emptyList()
        // A new session token per call makes every lookup its own autocomplete session.
        val token = AutocompleteSessionToken.newInstance()
        
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(constraint.toString())
            .build()
        
        val task = placesClient.findAutocompletePredictions(request)
        
        try {
            Tasks.await(task, 120, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        
        // After a timeout the task is still incomplete, so isSuccessful is false and the empty
        // list is returned.
        if (task.isSuccessful) {
            val findAutocompletePredictionsResponse: FindAutocompletePredictionsResponse? = task.result
            if (findAutocompletePredictionsResponse != null) {
                predictions = findAutocompletePredictionsResponse.autocompletePredictions
            }
        }
        
        return predictions
    }
}
