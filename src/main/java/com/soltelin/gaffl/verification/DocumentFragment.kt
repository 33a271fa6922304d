/*
 * Captures two camera photos of a document and uploads them for verification. onViewCreated wires
 * the buttons and registers the activity-result launcher. Each choose button stores slot 1 or 2 in
 * imageSlot and then opens the camera picker, and handleImageResult files the returned image under
 * "first" or "second" according to that slot. The second button stays disabled until a first photo
 * exists. submitDocuments needs both entries; it then hands their paths and verificationId to
 * VerificationUploader and shows a progress dialog until the upload reports back.
 */
package com.soltelin.gaffl.verification

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.verification.service.VerificationUploader
import com.shafi.basic_image_picker.model.BasicImageData
import com.shafi.basic_image_picker.util.ImageUtilHelper
import es.dmoral.toasty.Toasty

class DocumentFragment : Fragment() {
    private var documentTypeLabel: TextView? = null
    private var documentTypeSecondLabel: TextView? = null
    /**
     * Read with getInt, so a missing argument becomes 0 rather than null.
     */
    private var verificationId: Int? = null
    private lateinit var mImageButton: Button
    private lateinit var mImageSecondButton: Button
    private lateinit var confirmButton: Button
    /**
     * 0 until a button is pressed. It is set to 1 or 2 just before the picker opens, because the
     * result callback cannot tell which button started it.
     */
    private var imageSlot: Int = 0
    private var faceImage: String? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach and cleared in onDetach. submitDocuments dereferences it with !!.
     */
    private var context: Context? = null
    private var progressDialog: ProgressDialog? = null
    private lateinit var cameraLauncher : ActivityResultLauncher<Intent>
    /**
     * Keys are "first" and "second". A retake overwrites its key, so the size never goes above 2.
     */
    private lateinit var images : MutableMap<String, BasicImageData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createProgressDialog()
        // The map is replaced whenever the view is created, so a recreated view starts with no
        // photos.
        images = mutableMapOf()

        arguments?.let{
            faceImage = it.getString("face_img");
            verificationId = it.getInt("verification_id")
        }

        documentTypeLabel = view.findViewById(R.id.document_type)
        documentTypeSecondLabel = view.findViewById(R.id.document_typee)
        mImageButton = view.findViewById(R.id.choose_button)
        mImageSecondButton = view.findViewById(R.id.choose_second_button)
        confirmButton = view.findViewById(R.id.continue_button)
        // The second button is greyed out and disabled here; handleImageResult enables it and
        // turns it red once a first photo arrives.
        mImageSecondButton.isEnabled=false
        mImageSecondButton.backgroundTintList=ContextCompat.getColorStateList(requireContext(),R.color.disabled)
        mImageSecondButton.invalidate()
        mImageButton.setOnClickListener(this::pickFirstImage)
        mImageSecondButton.setOnClickListener(this::pickSecondImage)
        // Every picker result, whichever button launched it, is routed to handleImageResult.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handleImageResult)
        confirmButton.setOnClickListener(this::submitDocuments)
        view.findViewById<ImageButton>(R.id.back_btn).setOnClickListener(this::popLicenseFragment)

    }

    /**
     * The dialog is dismissed only if it is currently showing.
     */
    private fun dismissProgress() {
        progressDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

    private fun imagePickerMethod(source: Int){
        imageSlot = source

        // The picker is started in camera mode and returns its image through cameraLauncher.
        ImageUtilHelper.create(requireActivity(), cameraLauncher){
            isCamera(true)
            start()
        }
    }

    /**
     * The dialog is built only once and is not cancelable, so the user cannot close it while the
     * upload is running.
     */
    private fun createProgressDialog() {
        if(progressDialog == null){
            progressDialog = ProgressDialog(getContext())
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setCancelable(false)
        }
    }

    private fun pickFirstImage(view: View){
        imagePickerMethod(1)
    }

    private fun pickSecondImage(view: View){
        imagePickerMethod(2)
    }

    private fun handleImageResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, such as a cancel, leaves the stored images and the
        // buttons unchanged.
        if (result!!.resultCode == Activity.RESULT_OK) {
            if(imageSlot == 1){
                var image : BasicImageData =
                    result.data?.getSerializableExtra(BasicImageData::class.java.simpleName) as BasicImageData
                images["first"] = image
                // Example: after the first photo the map holds one entry and the second button
                // becomes usable. After the second photo it holds two entries.
                mImageSecondButton.isEnabled = true
                mImageButton.text= "retake"
                mImageSecondButton.backgroundTintList=ContextCompat.getColorStateList(requireContext(),R.color.colorGafflRed)
                documentTypeLabel!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.trip_check),
                    null,
                    null,
                    null
                )
                mImageSecondButton.invalidate()
            }
            if(imageSlot == 2){
                var image : BasicImageData =
                    result.data?.getSerializableExtra(BasicImageData::class.java.simpleName) as BasicImageData
                images["second"] = image
                mImageSecondButton.text= "retake"
                documentTypeSecondLabel!!.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.trip_check),
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun submitDocuments(view: View){
        // With only one photo taken, the size is 1, so the user sees a hint and nothing is
        // uploaded.
        if(images.size != 2){
            Toasty.info(FacebookSdk.getApplicationContext(), "Upload both images then continue.", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The first and second photo paths are passed in that order, labelled with the fixed
        // document type.
        val verification = VerificationUploader(context!!, verificationId!!, images["first"]!!.path,
            images["second"]!!.path, "Driving Licence")

        showProgress()
        verification.upload {
            onVerificationResult(it)
        }
    }

    /**
     * Success closes the whole hosting activity. The dialog is dismissed in either case, so after
     * a failure the user stays here and can try again.
     */
    private fun onVerificationResult(status:Boolean){
        if(status){
            requireActivity().finish()
        }
        dismissProgress()
    }

    private fun popLicenseFragment(view: View){
        val fragmentManager = requireActivity().supportFragmentManager
        // Pops every back-stack entry down to and including the one named "license".
        fragmentManager.popBackStack("license", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showProgress(){
        progressDialog!!.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }


    companion object
}
