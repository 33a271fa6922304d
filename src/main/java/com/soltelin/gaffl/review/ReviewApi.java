/*
 * Declares two authenticated review calls: one asks whether the user may be asked for an app
 * review, and one patches a review by id with a JSON body built by the caller. Both send the
 * user's email and token as headers. Their paths begin with a slash, so Retrofit resolves them
 * from the host root of the base URL.
 */
package com.soltelin.gaffl.review;

import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.review.model.Eligibility;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface ReviewApi {

  @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest",
      "Content-Type: application/json", "Cache-control: no-cache"})
  @GET("/api/android/app_reviews/eligible?platform=android")
  Call<Eligibility> getEligibility(@Header("X-User-Email") String username,
                                   @Header("X-User-Token") String token);

  @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest",
      "Content-Type: application/json", "Cache-control: no-cache"})
  @PATCH("/api/android/app_reviews/{review_id}")
  Call<ActionResponse> updateReview(@Path("review_id") int reviewId,
                                    @Body JsonObject jsonObject,
                                    @Header("X-User-Email") String username,
                                    @Header("X-User-Token") String token);
}
