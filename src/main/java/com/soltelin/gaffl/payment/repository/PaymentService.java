/*
 * Retrofit interface for the payment endpoints: each method returns a Call that sends nothing
 * until it is executed or enqueued, and every one passes the user's email and token as the
 * X-User-Email and X-User-Token headers. Paths start with a slash, so Retrofit resolves them
 * against the base URL's host and drops any path in the base URL.
 */
package com.soltelin.gaffl.payment.repository;

import com.soltelin.gaffl.payment.model.ModalData;
import com.soltelin.gaffl.payment.model.PaymentInfo;
import com.soltelin.gaffl.payment.model.PaymentRequest;
import com.soltelin.gaffl.payment.model.PaypalModel;
import com.soltelin.gaffl.payment.model.PaypalResponse;
import com.soltelin.gaffl.payment.model.PremiumBenefits;
import com.soltelin.gaffl.payment.model.StripeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentService {

    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-control: no-cache"})
    @GET("/api/android/transactions/pricing_plan")
    Call<ModalData> getPricingPlans(
            @Header("X-User-Email") String mEmail,
            @Header("X-User-Token") String authenticationToken
    );


    /**
     * Shares its URL with getPaymentInfoForPaypal and differs only by query; Retrofit leaves out
     * price_in_usd when price is null.
     */
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-control: no-cache"})
    @GET("/api/android/transactions/new")
    Call<PaymentInfo> getPaymentInfoForPrice(
            @Query("price_in_usd") Double price,
            @Header("X-User-Email") String mEmail,
            @Header("X-User-Token") String  authenticationToken
    );

    /**
     * A primitive boolean, so paypal is always sent, as true or false.
     */
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-control: no-cache"})
    @GET("/api/android/transactions/new")
    Call<PaymentInfo> getPaymentInfoForPaypal(
            @Query("paypal") boolean paypal,
            @Header("X-User-Email") String mEmail,
            @Header("X-User-Token") String  authenticationToken
    );


    /**
     * Sets Content-Type by hand, while the body itself is serialized by the converter registered
     * with Retrofit.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/android/transactions/")
    Call<PaypalResponse> postPaypalTransaction(
            @Body PaypalModel paypalModel,
            @Header("X-User-Email") String mEmail,
         @Header("X-User-Token") String  authenticationToken
    );

    /**
     * Only Accept is set here, so the request's Content-Type comes from the converter that
     * serializes the body.
     */
    @Headers("Accept: application/json")
    @POST("/api/android/transactions")
    Call<StripeResponse> postStripeTransaction(
            @Body PaymentRequest request,
            @Header("X-User-Email") String mEmail,
            @Header("X-User-Token") String authenticationToken
    );


    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest", "Content-Type: application/json", "Cache-control: no-cache"})
    @GET("/api/android/users/membership_benefits")
    Call<PremiumBenefits> getMembershipBenefits(
            @Header("X-User-Email") String mEmail,
            @Header("X-User-Token") String  authenticationToken
    );
}
