/*
 * Lets the user photograph a passport and submits it for verification. onViewCreated reads the
 * face image path and verification id from the fragment arguments. It also wires a camera picker
 * whose result is stored in imageData and previewed. On continue it hands the picked path to
 * uploadDocument, which builds a multipart request and enqueues it. VerificationCallback turns the
 * HTTP outcome into a Boolean, and only true, with the fragment still added, opens ProfileActivity
 * and finishes the host activity.
 */
package com.soltelin.gaffl.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.home.model.ActionResponse
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.verification.service.VerificationService
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.shafi.basic_image_picker.model.BasicImageData
import com.shafi.basic_image_picker.util.ImageUtilHelper
import es.dmoral.toasty.Toasty
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PassportFragment : Fragment() {
    private lateinit var imageTextView : TextView
    private var chooseButton : Button? = null
    private var continueButton: Button? = null
    /**
     * Assigned on every uploadDocument call, so it always refers to the most recent request.
     */
    private lateinit var callVerification: Call<ActionResponse>
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var imageView: ImageView
    /**
     * Holds the "face_img" argument, the key UserPicFragment puts into the bundle it passes on.
     */
    private var faceImagePath: String? = null
    /**
     * These request parts are rebuilt and overwritten on each upload rather than reused.
     */
    private var frontFaceBody: RequestBody? = null
    private var typeBody: RequestBody? = null
    private var imageFile: File? = null
    private var frontFaceFile: MultipartBody.Part? = null
    /**
     * Read with Bundle.getInt, so it is 0, not null, when arguments exist but lack
     * "verification_id".
     */
    private var verificationId: Int? = null
    /**
     * Set only by a successful picker result; continue refuses to upload while it is null or its
     * path is empty.
     */
    private var imageData: BasicImageData?=null


  override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    )= inflater.inflate(R.layout.fragment_passport, container, false)

  override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
      // requireArguments throws when no arguments were set, so both reads are guarded by this
      // check.
      if(arguments!=null){
          faceImagePath=requireArguments().getString("face_img")
          verificationId = requireArguments().getInt("verification_id")
      }

      imageTextView = view.findViewById(R.id.document_type)
      progressBar = view.findViewById<CircularProgressIndicator>(R.id.progress_bar)
        imageView = view.findViewById(R.id.passport_image_view)
        chooseButton= view.findViewById<Button>(R.id.choose_button)
        continueButton= view.findViewById<Button>(R.id.continue_button)

        // Registered during onViewCreated, before the fragment is started, as the Activity Result
        // API requires.
        val cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picker returns its result as a serialized BasicImageData stored under that
                // class's simple name.
                imageData = (result.data?.getSerializableExtra(BasicImageData::class.java.simpleName) as BasicImageData)
                chooseButton?.text="retake"
                // The check drawable on the document label marks that an image has been captured.
                imageTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(),
                    R.drawable.trip_check),null,null,null)
                if (imageData?.path != null){
                    Glide.with(MyApp.instance).load(imageData!!.path).into(imageView)
                }
            }
        }

        chooseButton?.setOnClickListener {
            // open the image picker; the picked image comes back through cameraLauncher
            ImageUtilHelper.create(requireActivity(), cameraLauncher) {
                isCamera(true)
                start()
            }
        }

        continueButton?.setOnClickListener{
            // Example: a picked image with path "" counts as missing and only shows the info
            // toast.
            if(imageData ==null || imageData!!.path.length == 0){
                Toasty.info(MyApp.instance,"Upload image then continue.",Toast.LENGTH_SHORT).show()
            }
            else{
                progressBar.visibility = View.VISIBLE
                uploadDocument(object: BooleanCallback {
                    override fun onChanged(verified: Boolean) {
                        progressBar.visibility = View.GONE
                        // The response can arrive after the user has left; isAdded keeps
                        // requireActivity from throwing on a detached fragment.
                        if(verified && isAdded){
                            val intent = Intent(
                                requireActivity(), ProfileActivity::class.java
                            ).putExtra("isOtherUser",false)
                            UserSendModel.setScreenValue(125)
                            startActivity(intent)
                            // Finishing the host activity means back from the profile screen does
                            // not return to this flow.
                            requireActivity().finish()
                        }
                    }
                }, "Passport",imageData!!.path)
            }

        }

      view.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
          // Inclusive popping also removes the entry named "passport" itself, not just the entries
          // above it.
          requireActivity().supportFragmentManager.popBackStack(
              "passport",
              FragmentManager.POP_BACK_STACK_INCLUSIVE
          )
      }


    }


    /**
     * Sends doc_uri as the "doc_img_first" multipart file under the fixed name
     * "passportimage.jpg", with doc_type as a text/plain part. The result reaches csInstance
     * asynchronously through VerificationCallback.
     */
    private fun uploadDocument(csInstance: BooleanCallback, doc_type : String?, doc_uri : String) {
        val services = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(
            VerificationService::class.java)
        imageFile = File(doc_uri)
        frontFaceBody= imageFile!!.asRequestBody("image".toMediaTypeOrNull())
        frontFaceFile = MultipartBody.Part.createFormData(
            "doc_img_first",
            "passportimage.jpg",
            frontFaceBody!!
        )
        // When doc_type is null, typeBody is null and is passed to the service unchanged.
        typeBody = doc_type?.toRequestBody("text/plain".toMediaTypeOrNull())

        callVerification = services.uploadDocument(
            AuthActivity.currentUsername,
            AuthActivity.authToken,
            typeBody,
            verificationId!!,
            frontFaceFile!!)
        // enqueue returns at once; the outcome arrives later in VerificationCallback on Retrofit's
        // callback executor.
        callVerification.enqueue(
            VerificationCallback(
                csInstance
            )
        )
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the fragment; only the passed
     * callback is kept. It reports true for a successful HTTP response and false for an error
     * response or when the call itself fails.
     */
    private class VerificationCallback(private val callback: BooleanCallback) : Callback<ActionResponse> {

        override fun onResponse(call: Call<ActionResponse>, response: Response<ActionResponse>) {
            if(response.isSuccessful){
                Toasty.success(FacebookSdk.getApplicationContext(), "Verification is under process!",Toast.LENGTH_SHORT).show()
                callback.onChanged(true)
            } else {
                // Example: a 500 response shows "Error verification 500" and reports false, which
                // hides the progress bar without navigating.
                Toasty.error(FacebookSdk.getApplicationContext(), "Error verification " + response.code(),Toast.LENGTH_SHORT).show()
                callback.onChanged(false)
            }
        }

        override fun onFailure(call: Call<ActionResponse>, t: Throwable) {
            Toasty.error(FacebookSdk.getApplicationContext(), "Error verification" + t.message,Toast.LENGTH_SHORT).show()
            println("Error verification" + t.message)
            callback.onChanged(false)
        }
    }

}
