/*
 * Full-screen dialog that pages through a list of photos and, when canDelete is set, lets the user
 * delete one after a confirmation. The photos arrive in the arguments under "pics", and the
 * "notAlertDialog" and "fullScreen" flags choose the dialog type in onCreateDialog and the frame
 * style in onCreate. The pager adapter reports actions: a delete action opens a confirmation
 * AlertDialog whose delete button calls ProfileService. The outcome goes to the caller's
 * ResultCallback, and the viewer is dismissed only on success.
 */
package com.soltelin.gaffl.profile.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.DialogProfilePhotoBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.adapter.PhotoPagerAdapter
import com.soltelin.gaffl.profile.model.Photo
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.tools.ResultCallback

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor; a fragment
 * recreated by the framework through it gets no delete option and an empty callback.
 */
class ProfilePhotoView(private val canDelete: Boolean = false, private val callback: ResultCallback = ResultCallback {}) :
    DialogFragment() {

    private var binding: DialogProfilePhotoBinding? = null
    private val bindingGetter get() = binding!!

    // Replaced in onViewCreated with the list from the arguments; it can be read from outside but
    // is set only inside this class.
    var photos = ArrayList<Photo>()
        private set
    private var currentIndex = 0


    // The id is sent to the service as a string, and the outcome arrives in handleDeleteResult.
    private fun deletePicture(id: Long) {
        ProfileService.deletePicture(id.toString()) { handleDeleteResult(it) }
    }

    // On success the caller gets true and the viewer closes; on failure the viewer stays open and
    // the caller gets false, which PhotosFragment also answers with a reload.
    private fun handleDeleteResult(result: Boolean) {
        if(result){
            Toast.makeText(MyApp.instance,"Picture deleted", Toast.LENGTH_SHORT).show()
            callback.onResult(true)
            dismiss()
        } else {
            callback.onResult(false)
        }
    }


    private fun onCloseClicked(v: View){
        dismiss()
    }

    fun showDeleteConfirmation(id: Long) {
        val builder = AlertDialog.Builder(requireContext())
        // Inflated without a parent because AlertDialog takes the view through setView.
        val dialogView = layoutInflater.inflate(R.layout.profile_picture_delete, null)
        builder.setView(dialogView)

        val dialog = builder.create()

        val cancelButton = dialogView.findViewById<Button>(R.id.cancel_button)
        val deleteButton = dialogView.findViewById<Button>(R.id.delete_button)
        cancelButton.setOnClickListener { dialog.dismiss() }
        // The confirmation closes right away; the delete result is handled later in
        // handleDeleteResult.
        deleteButton.setOnClickListener {
            deletePicture(id)
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // plain dialog when shown as a viewer, otherwise an AlertDialog with the custom style
        return when{
            // Only an explicit true yields the plain dialog; missing arguments or a missing key
            // fall through to the AlertDialog with CustomDialog.
            arguments?.getBoolean("notAlertDialog") == true -> {
                super.onCreateDialog(savedInstanceState)
            }
            else -> AlertDialog.Builder(activity,R.style.CustomDialog).create()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("API123","onCreate")

        // A fragment with no arguments also gets the no-frame style; setStyle has to run here,
        // before onCreateDialog builds the dialog.
        if (arguments == null || requireArguments().getBoolean("fullScreen")) {
            setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogProfilePhotoBinding.inflate(layoutInflater)

        return bindingGetter.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, this stretches the dialog window to MATCH_PARENT in both
        // directions, on top of the no-frame style.
        val window = dialog!!.window!!
        val windowParams = window.attributes

        //-- make the dialog window fill the screen
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = windowParams

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photos = arrayListOf()
        if(arguments != null){
            // The cast expects an ArrayList<Photo> under "pics", as showPhotoDialog supplies; when
            // there are no arguments the pager gets an empty list.
            photos = requireArguments().getSerializable("pics") as ArrayList<Photo>
            currentIndex = photos.size - 1
            println(photos)
        }

        val metrics = DisplayMetrics()
        // The display metrics are passed to the pager adapter together with the photo list.
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

        bindingGetter.photoPager.adapter =
            PhotoPagerAdapter(canDelete,metrics, photos){
                // Only the "delete" action has an effect: it opens the confirmation for that
                // photo's attachmentId.
                if (it.action.equals("delete")) {
                    showDeleteConfirmation(it.attachmentId)
                } else if (it.action.equals("report")) {
                }
            }

        bindingGetter.photoPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                if(position == 5) {
                    if(bindingGetter.photoPager.currentItem < photos.size-1)
                        bindingGetter.photoPager.currentItem = bindingGetter.photoPager.currentItem + 1
                    else
                        bindingGetter.photoPager.currentItem = 0
                }
            }
        })

        bindingGetter.closeButton.setOnClickListener(::onCloseClicked)
    }
}
