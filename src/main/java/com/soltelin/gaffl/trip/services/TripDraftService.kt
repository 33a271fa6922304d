/*
 * Sends draft and trip-update requests to HomeApi through Retrofit and turns each answer into a
 * Bundle for a BundleCallback. Every request method builds the client from the application
 * instance, sends the current username and auth token from AuthActivity, and enqueues the call
 * asynchronously with its own callback class. Each callback class puts the returned TripDraft
 * under the key "draft", so callers read the same key whichever request they made. On a network
 * failure, the list, summary and update callbacks send a bundle whose draft is null.
 */
package com.soltelin.gaffl.trip.services

import android.os.Bundle
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BundleCallback
import com.soltelin.gaffl.trip.data.TripDraft
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Service for handling trip draft operations
 * Centralizes API communication related to trip drafts
 */
object TripDraftService {
    /**
     * Fetches a draft by its ID
     */
    fun fetchDraftById(id: Int, callback: BundleCallback) {
        // A new HomeApi is created on every call, and the credentials are read when the request is
        // built, not when the service object is first used.
        RetrofitClient.getClient(MyApp.getInstance())
            .create(HomeApi::class.java)
            .getDraftById(id, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(DraftByIdCallback(callback))
    }
    
    /**
     * Fetches a trip draft for the current user
     */
    fun fetchDraftList(callback: BundleCallback) {
        RetrofitClient.getClient(MyApp.getInstance())
            .create(HomeApi::class.java)
            .getDraftList(AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(DraftListCallback(callback))
    }
    
    /**
     * Fetches a trip draft for the current user
     */
    fun fetchDraftSummary(callback: BundleCallback) {
        RetrofitClient.getClient(MyApp.getInstance())
            .create(HomeApi::class.java)
            .getDraftSummary(AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(DraftSummaryCallback(callback))
    }
    
    /**
     * Updates a trip by ID
     */
    fun updateTrip(trip: UpdateTrip, draftId: Int, callback: BundleCallback) {
        // Sends the UpdateTrip body together with draftId; the answer is parsed as a TripDraft,
        // the same type the fetches return.
        RetrofitClient.getClient(MyApp.getInstance())
            .create(HomeApi::class.java)
            .updateTrip(trip, draftId, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(DraftUpdateCallback(callback))
    }
    
    // Callback implementation for fetchDraftById
    class DraftByIdCallback(private val callback: BundleCallback) : Callback<TripDraft> {
        /**
         * Retrofit calls this for any HTTP answer, error codes included; isSuccessful (a 2xx
         * status) tells them apart.
         */
        override fun onResponse(call: Call<TripDraft>, response: Response<TripDraft>) {
            if (response.isSuccessful) {
                val bundle = Bundle()
                // The bundle reaches the callback only when the status is successful and a body
                // was parsed.
                if (response.body() != null) {
                    val draft = response.body()!!
                    // putSerializable compiles here only because TripDraft is Serializable;
                    // callers read it back under the key "draft".
                    bundle.putSerializable("draft", draft)
                    callback.onBundle(bundle)
                } else {
                    bundle.putSerializable("draft", null)
                }
            }
        }
        
        override fun onFailure(call: Call<TripDraft>, t: Throwable) {
            val bundle = Bundle()
            bundle.putSerializable("draft", null)
        }
    }
    
    // Callback implementation for fetchDraftList
    class DraftListCallback(private val callback: BundleCallback) : Callback<TripDraft> {
        /**
         * Handles getDraftList, whose answer is parsed as a single TripDraft, the same shape as a
         * fetch by ID.
         */
        override fun onResponse(call: Call<TripDraft>, response: Response<TripDraft>) {
            if (response.isSuccessful) {
                val bundle = Bundle()
                if (response.body() != null) {
                    val draft = response.body()!!
                    bundle.putSerializable("draft", draft)
                    callback.onBundle(bundle)
                } else {
                    bundle.putSerializable("draft", null)
                }
            }
        }
        
        /**
         * A network or parsing failure still reaches the caller, as a bundle whose "draft" entry
         * is null, so the reader of the bundle has to check for null.
         */
        override fun onFailure(call: Call<TripDraft>, t: Throwable) {
            val bundle = Bundle()
            bundle.putSerializable("draft", null)
            callback.onBundle(bundle)
        }
    }
    
    // Callback implementation for fetchDraftSummary
    class DraftSummaryCallback(private val callback: BundleCallback) : Callback<TripDraft> {
        /**
         * Handles the summary request with the same success path as the list: a non-null body is
         * delivered under "draft".
         */
        override fun onResponse(call: Call<TripDraft>, response: Response<TripDraft>) {
            if (response.isSuccessful) {
                val bundle = Bundle()
                if (response.body() != null) {
                    val draft = response.body()!!
                    bundle.putSerializable("draft", draft)
                    callback.onBundle(bundle)
                } else {
                    bundle.putSerializable("draft", null)
                }
            }
        }
        
        /**
         * As with the list, a failure is reported as a bundle holding a null draft.
         */
        override fun onFailure(call: Call<TripDraft>, t: Throwable) {
            val bundle = Bundle()
            bundle.putSerializable("draft", null)
            callback.onBundle(bundle)
        }
    }
    
    // Callback implementation for updateTrip
    class DraftUpdateCallback(private val callback: BundleCallback) : Callback<TripDraft> {
        /**
         * The response body of an update is the draft as returned after the change, delivered
         * under the same "draft" key.
         */
        override fun onResponse(call: Call<TripDraft>, response: Response<TripDraft>) {
            if (response.isSuccessful) {
                val bundle = Bundle()
                if (response.body() != null) {
                    val draft = response.body()!!
                    bundle.putSerializable("draft", draft)
                    callback.onBundle(bundle)
                } else {
                    bundle.putSerializable("draft", null)
                }
            }
        }
        
        /**
         * A failed update reaches the caller as a null draft, the same signal a failed fetch
         * gives.
         */
        override fun onFailure(call: Call<TripDraft>, t: Throwable) {
            val bundle = Bundle()
            bundle.putSerializable("draft", null)
            callback.onBundle(bundle)
        }
    }
}
