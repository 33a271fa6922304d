package com.soltelin.gaffl.home.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.model.PlaceName;
import com.soltelin.gaffl.rest.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Place suggestions for the trip search and the trip wizard: searchDbPlaces gives only the
 * server's own places (each with an id), searchPlaces may also give places known only by their
 * Google place id. Each call answers through a new LiveData, set once the server answers.
 */
public class TripPlacesRepository {

    /** Place search of the server, as the sibling interfaces name their paths. */
    interface PlacesApi {
        @Headers({"Accept: application/json"})
        @GET("/api/android/places")
        Call<ArrayList<PlaceName>> getPlaces(@Query("term") String term,
                                             @Query("scope") String scope,
                                             @Header("X-User-Email") String userEmail,
                                             @Header("X-User-Token") String userToken);
    }

    private final Application application;

    public TripPlacesRepository(Application application) {
        this.application = application;
    }

    public LiveData<ArrayList<PlaceName>> searchDbPlaces(String search) {
        return load(search, "db");
    }

    public LiveData<ArrayList<PlaceName>> searchPlaces(String search) {
        return load(search, "all");
    }

    private LiveData<ArrayList<PlaceName>> load(String search, String scope) {
        MutableLiveData<ArrayList<PlaceName>> places = new MutableLiveData<>();
        RetrofitClient.getClient(application).create(PlacesApi.class)
                .getPlaces(search, scope, AuthActivity.currentUsername, AuthActivity.authToken)
                .enqueue(new Callback<ArrayList<PlaceName>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PlaceName>> call, Response<ArrayList<PlaceName>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            places.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PlaceName>> call, Throwable t) {
                    }
                });
        return places;
    }
}
