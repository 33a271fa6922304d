/*
 * Declares the sign-in, sign-up, password and account endpoints as a Retrofit interface. Three
 * calls use /v2 paths outside /api/android, and these resolve against whatever base URL the
 * Retrofit instance that creates them has. Unauthenticated calls carry only static Accept headers
 * plus their request data. The two account calls at the end take X-User-Email and X-User-Token,
 * and deleteSession also takes a device id. The multipart endpoints take a map of named
 * RequestBody parts.
 */
package com.soltelin.gaffl.authentication.helper;

import com.soltelin.gaffl.authentication.model.AuthResponse;
import com.soltelin.gaffl.authentication.model.EmailCheckServer;
import com.soltelin.gaffl.authentication.model.LinkedinEmail;
import com.soltelin.gaffl.authentication.model.LinkedinPic;
import com.soltelin.gaffl.authentication.model.LinkedinUser;
import com.soltelin.gaffl.authentication.model.PasswordRequester;
import com.soltelin.gaffl.authentication.model.UserObject;
import com.soltelin.gaffl.authentication.model.Verifier;
import com.soltelin.gaffl.chat.model.SimpleResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AuthApiService {

    // Log in with username and password.
    @Headers({

            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest"
    })
    @POST("/api/android/sessions")
    Call<AuthResponse> createSession(@Body UserObject userObject);

    // Sign up with a file part
    @Multipart
    @Headers({

            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest"
    })
    @POST("/api/android/registrations")
    Call<AuthResponse> registerUserWithFile(@PartMap() Map<String, RequestBody> map, @Part MultipartBody.Part file);

    // Sign up
    @Multipart
    @Headers({

            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest"
    })
    @POST("/api/android/registrations")
    Call<AuthResponse> registerUser(@PartMap() Map<String, RequestBody> map);

    // Verify email with the confirmation token.
    @Headers({

            "Accept: application/json"
    })
    @GET("api/android/confirmation?")
    Call<Verifier> verifyEmailConfirmation(@Query("confirmation_token") String token);

    /**
     * The token travels as the oauth2_access_token query parameter. The two calls below pass it
     * instead in an Authorization header, whose full value the caller supplies.
     */
    @Headers({

            "Accept: application/json"
    })
    @GET("/v2/me?")
    Call<LinkedinUser> getLinkedinUser(@Query("oauth2_access_token") String token);

    /**
     * Uses the same path as getLinkedinUser and differs only by the projection query and the model
     * the reply is parsed into.
     */
    @Headers({

            "Accept: application/json"
    })
    @GET("/v2/me?")
    Call<LinkedinPic> getLinkedinPicture(@Header("Authorization") String token, @Query("projection") String projection);

    /**
     * q and projection are passed through as query parameters, and Retrofit URL-encodes them.
     */
    @Headers({

            "Accept: application/json"
    })
    @GET("/v2/emailAddress?")
    Call<LinkedinEmail> getLinkedinEmail(@Header("Authorization") String token, @Query("q")String q, @Query("projection") String projection);

    /**
     * The email goes in the query string, and the reply is parsed as EmailCheckServer.
     */
    @Headers({

            "Accept: application/json"
    })
    @GET("/api/android/check_email?")
    Call<EmailCheckServer> checkEmailExists(@Query("email")String email);

    /**
     * Posts the map as multipart parts and parses the same AuthResponse type as password login and
     * sign-up.
     */
    @Multipart
    @Headers({

            "Accept: application/json",
            "X-Requested-With: XMLHttpRequest"
    })
    @POST("/api/android/social_omniauth_callbacks")
    Call<AuthResponse> postOmniauthCallback(@PartMap() Map<String, RequestBody> map);

    @Headers({

            "Accept: application/json"
    })
    @POST("api/android/passwords/verify_token?")
    Call<AuthResponse> verifyResetToken(@Query("reset_password_token")String token);

    /**
     * PasswordRequester is serialized as the JSON body, and the reply is a SimpleResponse rather
     * than an AuthResponse.
     */
    @Headers({

            "Accept: application/json"
    })
    @POST("api/android/passwords")
    Call<SimpleResponse> requestPasswordReset(@Body PasswordRequester passwordRequester);

    /**
     * The JsonObject body goes out unchanged; nothing here adds or checks its fields.
     */
    @Headers({

            "Accept: application/json"
    })
    @PUT("/api/android/passwords")
    Call<AuthResponse> updatePassword(@Body JsonObject jsonObject);

    /**
     * A GET with no body; only the email and token headers identify the account.
     */
    @Headers({

            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @GET("/api/android/account_delete_requests/cancel")
    Call<AuthResponse> cancelAccountDeletion(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

    /**
     * Takes the device id, email and token in that order. Swapping two String arguments at a call
     * site still compiles but sends the values under the wrong headers.
     */
    @Headers({

            "Accept: application/json",
            "Cache-Control: no-cache",
            "X-Requested-With: XMLHttpRequest",
            "Content-Type: application/json"
    })
    @DELETE("/api/android/sessions")
    Call<AuthResponse> deleteSession(@Header("X-Device-ID") String deviceId, @Header("X-User-Email") String userEmail, @Header("X-User-Token") String accessToken);

}
