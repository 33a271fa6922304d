/*
 * Declares the Retrofit endpoints for identity verification. One multipart request opens a
 * verification with a single file. Two others upload documents against an existing verification
 * id, with one or two file parts and a "doc_type" text part. Every call sends JSON-accept and
 * XMLHttpRequest headers plus the user's email and token as X-User-Email and X-User-Token. Paths
 * start with a slash, so Retrofit resolves them against the host root of the base URL.
 */
package com.soltelin.gaffl.verification.service;

import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.settings.pojo.VerificationResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface VerificationService {

    /**
     * Same endpoint as uploadDocument but with a second file part. The verification id fills the
     * {id_verifications} path segment.
     */
    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest"})
    @Multipart
    @POST("/api/android/id_verifications/{id_verifications}/upload_doc")
    Call<ActionResponse> uploadDocumentWithFiles(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String userToken, @Part("doc_type") RequestBody docType, @Path("id_verifications") int verificationId, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2);

    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest"})
    @Multipart
    @POST("/api/android/id_verifications")
    Call<VerificationResponse> createVerification(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String userToken, @Part MultipartBody.Part file);

    @Headers({"Accept: application/json", "X-Requested-With: XMLHttpRequest"})
    @Multipart
    @POST("/api/android/id_verifications/{id_verifications}/upload_doc")
    Call<ActionResponse> uploadDocument(@Header("X-User-Email") String userEmail, @Header("X-User-Token") String userToken, @Part("doc_type") RequestBody docType, @Path("id_verifications") int verificationId, @Part MultipartBody.Part file);
}
