/*
 * Declares the Retrofit endpoints for hotel stays: listing and filtering stays, loading one stay
 * by numeric id or by slug, fetching amenities, checking a rate, preparing and posting a booking,
 * and reading, cancelling or changing the privacy of a booking, plus the user's trips. Each method
 * carries the same four fixed JSON headers and takes the user's email and token as per-call
 * headers, so every request is authenticated the same way. A method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package com.soltelin.gaffl.stays.service;

import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.stays.pojo.AmenitiesList;
import com.soltelin.gaffl.stays.pojo.BookedHotel;
import com.soltelin.gaffl.stays.pojo.CheckRate;
import com.soltelin.gaffl.stays.pojo.MyTrips;
import com.soltelin.gaffl.stays.pojo.NewPaymentStays;
import com.soltelin.gaffl.stays.pojo.PrivacyResponse;
import com.soltelin.gaffl.stays.pojo.StaysDetailsData;
import com.soltelin.gaffl.stays.pojo.StaysListing;
import com.soltelin.gaffl.stays.receipt.HotelBookingReceipt;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path here starts with a slash, so Retrofit resolves it from the host root of the base URL
 * rather than appending it to a base path.
 */
public interface StaysApi {

    /**
     * getStaysById and getStaysBySlug share one path template and differ only in the path type;
     * the int counts are always sent, while a null checkIn, checkOut or childAges is left out of
     * the query string.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/stays/{stays_id}?")
    Call<StaysDetailsData> getStaysById(@Path("stays_id") int staysId,
                                        @Query("check_in") String checkIn,
                                        @Query("check_out") String checkOut,
                                        @Query("adult") int adult,
                                        @Query("room") int room,
                                        @Query("child") int child,
                                        @Query("child_ages") String childAges,
                                        @Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken);

    /**
     * The version=v1 query is fixed in the path, so callers pass only the two auth headers.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/my-trips?version=v1")
    Call<MyTrips> getMyTrips(@Header("X-User-Email") String userEmail,
                             @Header("X-User-Token") String userToken);

    /**
     * The JsonObject is written as the request body by the converter registered with Retrofit, and
     * the caller builds its fields.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @POST("/api/android/hotel_bookings")
    Call<BookedHotel> bookHotel(@Body JsonObject jsonObject,
                                @Header("X-User-Email") String userEmail,
                                @Header("X-User-Token") String userToken);

    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/stays/{stays_slug}?")
    Call<StaysDetailsData> getStaysBySlug(@Path("stays_slug") String staysSlug,
                                          @Query("check_in") String checkIn,
                                          @Query("check_out") String checkOut,
                                          @Query("adult") int adult,
                                          @Query("room") int room,
                                          @Query("child") int child,
                                          @Query("child_ages") String childAges,
                                          @Header("X-User-Email") String userEmail,
                                          @Header("X-User-Token") String userToken);

    /**
     * netRate is a primitive double sent through its toString form, so 120.5 goes out as
     * net_rate=120.5 and 120 as net_rate=120.0.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/hotel_bookings/check_rate?")
    Call<CheckRate> checkRate(@Query("ref_id") int refId,
                              @Query("rate_key") String rate_key,
                              @Query("net_rate") double netRate,
                              @Header("X-User-Email") String userEmail,
                              @Header("X-User-Token") String userToken);

    /**
     * With encoded = true the map's keys and values go into the URL unchanged, so the caller must
     * percent-encode them; a null key or value makes Retrofit throw rather than skip the entry.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/hotel_bookings/new?")
    Call<NewPaymentStays> createBooking(@QueryMap(encoded = true) Map<String, String> params,
                                        @Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken);

    /**
     * set travels as the text true or false in the query, and the booking id goes in the path.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/hotel_bookings/{booking_id}/change_privacy")
    Call<PrivacyResponse> changePrivacy(@Path("booking_id") int bookingId,
                                        @Query("set") boolean set,
                                        @Header("X-User-Email") String userEmail,
                                        @Header("X-User-Token") String userToken);

    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/stays/{hotel_id}/fetch_amenities")
    Call<AmenitiesList> fetchAmenities(@Path("hotel_id") int hotelId,
                                       @Header("X-User-Email") String userEmail,
                                       @Header("X-User-Token") String userToken);

    /**
     * This booking call uses PUT, and its only inputs are the path id and the auth headers.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @PUT("/api/android/hotel_bookings/{id}/cancel")
    Call<ActionResponse> cancelBooking(@Path("id") int id,
                                       @Header("X-User-Email") String userEmail,
                                       @Header("X-User-Token") String userToken);

    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/hotel_bookings/{hotel_booking_id}")
    Call<HotelBookingReceipt> getBookingReceipt(@Path("hotel_booking_id") int hotelBookingId,
                                                @Header("X-User-Email") String userEmail,
                                                @Header("X-User-Token") String userToken);

    /**
     * The page and both boolean flags are always sent; rating, category, amenity, payment,
     * sortOrder and the boxed budget bounds are dropped from the URL when null, so unset filters
     * need no placeholder. The params map is added unencoded, as in createBooking.
     */
    @Headers({
            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/stays?")
    Call<StaysListing> listStays(@Query("page") int page,
                                 @QueryMap(encoded = true) Map<String, String> params,
                                 @Query("filter_result") boolean filterResult,
                                 @Query("query") boolean query,
                                 @Query("rating") String rating,
                                 @Query("category") String category,
                                 @Query("amenity") String amenity,
                                 @Query("payment") String payment,
                                 @Query("sort_order") String sortOrder,
                                 @Query("budget_min") Double budgetMin,
                                 @Query("budget_max") Double budgetMax,
                                 @Header("X-User-Email") String userEmail,
                                 @Header("X-User-Token") String userToken);
}
