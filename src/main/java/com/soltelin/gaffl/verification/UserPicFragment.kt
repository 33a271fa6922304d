/*
 * Captures the user's face photo and uploads it as the first step of ID verification. The capture
 * button and the image view each act in two stages. The first tap opens the camera picker. Once an
 * image is picked, later taps upload it through IdVerificationUploader. The upload callback
 * receives a Bundle; when it is non-null, the callback adds the photo path under "face_img" and
 * pushes VerificationTypeFragment. Both controls disable themselves for 500 ms after each tap.
 */
package com.soltelin.gaffl.verification

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.soltelin.gaffl.R
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.verification.service.IdVerificationUploader
import com.soltelin.gaffl.websockets.WebSocketManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.shafi.basic_image_picker.model.BasicImageData
import com.shafi.basic_image_picker.util.ImageUtilHelper
import java.io.File

class UserPicFragment : Fragment() {
    private var captureButton : Button? = null
    /**
     * Mirrors the context between onAttach and onDetach and is null outside that window.
     */
    private var context: Context? = null
    private lateinit var imageView : ImageView
    private var progressBar: CircularProgressIndicator?=null
    /**
     * Assigned only after a picked image with a non-null path, so it must not be read before that.
     */
    private lateinit var imageFile: File
    private var imageData: BasicImageData?=null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    )= inflater.inflate(R.layout.fragment_user_pic, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        captureButton= view.findViewById(R.id.capture_button)
        imageView = view.findViewById(R.id.user_pic)
        progressBar = view.findViewById<CircularProgressIndicator>(R.id.progress_bar)

        // Sent on every view creation, so returning to this screen records the start event again.
        WebSocketManager.trackEvent("id_verify_start")

        val cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                imageData = (result.data?.getSerializableExtra(BasicImageData::class.java.simpleName) as BasicImageData)
                if (imageData?.path != null){
                    val imgPath: String = imageData!!.path
                    imageFile = File(imgPath)
                    // Once an image is picked, the button reads "Confirm" because the next tap
                    // uploads instead of reopening the picker.
                    captureButton!!.text="Confirm"
                    if (imageData?.path != null){
                        Glide.with(MyApp.instance).load(imageFile).into(imageView)
                    }
                }
            }
        }

        captureButton?.setOnClickListener {
            // Example: a second tap 200 ms after the first finds the button disabled and is
            // ignored; it is re-enabled after 500 ms.
            captureButton?.isEnabled=false
            Handler(Looper.getMainLooper()).postDelayed({
                enableCaptureButton()
            }, 500)
            // With imageData set, neither control reopens the picker, so this screen offers no
            // retake path.
            if(imageData==null){
                // open the image picker; the picked image comes back through cameraLauncher
                ImageUtilHelper.create(requireActivity(), cameraLauncher) {
                    isCamera(true)
                    start()
                }

            } else if(imageData?.path!=null){
                progressBar?.visibility=View.VISIBLE
                // onCaptureUploaded receives the Bundle produced by the uploader.
                IdVerificationUploader(::onCaptureUploaded).uploadUserImage(imageData!!.path)
            }
        }

        imageView.setOnClickListener {
            imageView.isEnabled=false
            Handler(Looper.getMainLooper()).postDelayed({
                enableImageView()
            }, 500)
            if(imageData==null){
                ImageUtilHelper.create(requireActivity(), cameraLauncher) {
                    isCamera(true)
                    start()
                }

            } else if(imageData?.path!=null){
                progressBar?.visibility=View.VISIBLE
                // Goes through the same upload as the button, ending in onImageUploaded, which
                // does the same steps as onCaptureUploaded.
                IdVerificationUploader(::onImageUploaded).uploadUserImage(imageData!!.path)
            }
        }

        view.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            // Pops every entry down to and including the one named "default".
            requireActivity().supportFragmentManager.popBackStack("default",FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun enableCaptureButton() {
        captureButton?.isEnabled=true
    }

    private fun onCaptureUploaded(bundleData:Bundle?) {
        progressBar?.visibility=View.GONE
        // A null bundle only hides the progress bar and leaves the user on this screen.
        if (bundleData == null) return
        // Same "face_img" key that PassportFragment reads from its arguments.
        bundleData.putString("face_img", imageData!!.path)
        val fragment: Fragment = VerificationTypeFragment()
        fragment.arguments=bundleData
        openNextFragment(fragment)
    }

    private fun enableImageView() {
        imageView.isEnabled=true
    }

    private fun onImageUploaded(bundleData:Bundle?) {
        progressBar?.visibility=View.GONE
        if (bundleData == null) return
        bundleData.putString("face_img", imageData!!.path)
        val fragment: Fragment = VerificationTypeFragment()
        fragment.arguments=bundleData
        openNextFragment(fragment)
    }

    fun openNextFragment(fragment: Fragment?){
        // The upload can finish after detachment; without an activity the transaction is skipped
        // instead of failing in requireActivity.
        if(activity!=null){
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_right_to_left, R.anim.blank)
                .replace(R.id.container,fragment!!)
                .addToBackStack("verification_type")
                .commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context=context
    }

    override fun onDetach() {
        super.onDetach()
        this.context=null
    }

    companion object
}
