/*
 * Sends the image at a local path to the verification endpoint as one multipart part and hands the
 * outcome back asynchronously. uploadUserImage builds the service from RetrofitClient with the
 * Facebook SDK's application context and wraps the file. It starts the call with the username and
 * auth token held in AuthActivity and returns before any answer arrives, so all results come
 * through the Retrofit callback.
 */
package com.soltelin.gaffl.verification.service

import android.os.Bundle
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.pojo.VerificationResponse
import com.soltelin.gaffl.tools.BundleCallback
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Uploads one face image per call and reports through myCallBack: a Bundle with "verification_id"
 * when the server answers successfully, null when it answers with an error or the request fails
 * in transit.
 */
class IdVerificationUploader(private val myCallBack: BundleCallback) {
    /**
     * Replaced on every uploadUserImage call, so it holds only the latest request; assigning a new
     * call does not cancel an earlier one that is still running.
     */
    private lateinit var pendingCall: Call<VerificationResponse>

    fun uploadUserImage(userImagePath: String) {
        val service = RetrofitClient.getClient(com.facebook.FacebookSdk.getApplicationContext())
            .create(VerificationService::class.java)
        // The file is not read here; OkHttp opens it only when it writes the request body.
        val bytesFile = File(userImagePath)
        val requestImageFile = bytesFile.asRequestBody("image".toMediaTypeOrNull())

        // The server sees the part name face_img and the fixed file name user_image.jpeg, whatever
        // the path's own file name is.
        val body_image = MultipartBody.Part.createFormData("face_img", "user_image.jpeg", requestImageFile)
        pendingCall =
            service.createVerification(
                AuthActivity.currentUsername,
                AuthActivity.authToken,
                body_image
            )

        pendingCall.enqueue(object : Callback<VerificationResponse> {
            override fun onResponse(
                call: Call<VerificationResponse>,
                response: Response<VerificationResponse>
            ) {
                when {
                    response.isSuccessful -> {
                        val bundle = Bundle()
                        // The id from idVerification is narrowed with toInt() before it is stored
                        // under verification_id.
                        bundle.putInt(
                                "verification_id",
                                response.body()?.idVerification!!.id.toInt()
                            )
                        myCallBack.onBundle(bundle)
                    }
                    else -> myCallBack.onBundle(null)
                }
            }

            override fun onFailure(call: Call<VerificationResponse>, t: Throwable) {
                myCallBack.onBundle(null)
            }
        })
    }

}
