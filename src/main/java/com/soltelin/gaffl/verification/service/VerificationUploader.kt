/*
 * Sends both sides of an ID document to the verification endpoint in one multipart request and
 * reports the outcome through a Boolean callback. upload builds the Retrofit service, wraps each
 * file as a form part and adds the document type as a text/plain part. It then enqueues the call,
 * so the callback runs later, not within upload. The credentials come from AuthActivity's static
 * currentUsername and authToken, read when upload runs.
 */
package com.soltelin.gaffl.verification.service

import android.content.Context
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.ActionResponse
import com.soltelin.gaffl.rest.RetrofitClient
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Uploads the two sides of an ID document (files at firstPath and secondPath) of type docType to
 * the verification verificationId. upload's callback gets true for a 2xx answer.
 */
class VerificationUploader(
    private val context: Context,
    private val verificationId: Int,
    private val firstPath: String,
    private val secondPath: String,
    private val docType: String
) {
    fun upload(callback: (Boolean) -> Unit) {
        val service = RetrofitClient.getClient(context).create(VerificationService::class.java)
        // The parts are named doc_img_first and doc_img_second, with fixed file names. The file
        // body is sent with the generic "image" media type.
        val first = MultipartBody.Part.createFormData(
            "doc_img_first", "doc_first.jpg", File(firstPath).asRequestBody("image".toMediaTypeOrNull())
        )
        val second = MultipartBody.Part.createFormData(
            "doc_img_second", "doc_second.jpg", File(secondPath).asRequestBody("image".toMediaTypeOrNull())
        )
        service.uploadDocumentWithFiles(
            AuthActivity.currentUsername,
            AuthActivity.authToken,
            docType.toRequestBody("text/plain".toMediaTypeOrNull()),
            verificationId,
            first,
            second
        ).enqueue(object : Callback<ActionResponse> {
            // Every HTTP answer reaches this point. A non-2xx status gives false, and the body is
            // not read.
            override fun onResponse(call: Call<ActionResponse>, response: Response<ActionResponse>) {
                callback(response.isSuccessful)
            }

            // Transport failures give false, including I/O errors while sending.
            override fun onFailure(call: Call<ActionResponse>, t: Throwable) {
                callback(false)
            }
        })
    }
}
