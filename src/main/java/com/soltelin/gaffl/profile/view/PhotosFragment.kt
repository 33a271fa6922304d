/*
 * Shows a user's photos in a two-column grid and lets the owner of the profile add new ones. The
 * fragment observes the profile LiveData of the activity-scoped ProfileViewModel; each emission
 * decides whether the profile is the viewer's own, sets the title, buttons and empty-state text,
 * then rebuilds the grid adapter. Tapping a photo opens ProfilePhotoView with the tapped photo
 * moved to the front, and that dialog's result triggers a profile reload. Picked images are read
 * through the content resolver, Base64-encoded into a multipart form and sent by ProfileService; a
 * successful upload also reloads the profile, so the observer redraws the grid.
 */
package com.soltelin.gaffl.profile.view

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.PickMultipleVisualMedia
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.soltelin.gaffl.chat.service.Base64Encoder
import com.soltelin.gaffl.databinding.FragmentPhotosBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.profile.adapter.PhotosGridAdapter
import com.soltelin.gaffl.profile.model.Photo
import com.soltelin.gaffl.profile.model.PhotosResponse
import com.soltelin.gaffl.profile.services.MediaPickerHelper
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.profile.updated.ProfileViewModel
import com.soltelin.gaffl.tools.PrefsHelper
import okhttp3.MultipartBody

class PhotosFragment : Fragment() {

    private var _binding: FragmentPhotosBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after the view is destroyed
     * throws, which is why handleUploadResponse reads _binding directly.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels shares one ProfileViewModel instance with the host activity, so
     * reloadProfile here refreshes the same profile LiveData this fragment observes.
     */
    private val viewModel: ProfileViewModel by activityViewModels()
    private lateinit var adapter: PhotosGridAdapter
    private val photos = ArrayList<Photo>()
    private lateinit var prefs: SharedPreferences
    /**
     * Set on each profile emission before renderPhotos runs; renderPhotos and the photo dialog
     * read it to pick the empty layout and whether deletion is offered.
     */
    private var isOwnProfile = false

    /**
     * Photo picker launcher (AndroidX Photo Picker).
     * NOTE: launch uses MediaPickerHelper.launch(pickMultipleMedia)
     */
    private lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy while the fragment instance itself
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = PrefsHelper.getAppPreferences()
        // The id is stored as a string; when the key is missing, HomeActivity.currentUserId
        // converted to text is the fallback.
        val userId = prefs.getString("user_id", HomeActivity.currentUserId.toString())

        // Observe profile and initialize grid + add-photos UI
        viewModel.profile.observe(viewLifecycleOwner) { response ->
            isOwnProfile = response.user.id ==
                (if (userId != null) Integer.parseInt(userId) else HomeActivity.currentUserId)

            // isOwnProfile compares the profile's user id with the saved id parsed back to an
            // integer: a saved "42" against user id 42 shows "My Photos" and the add button, while
            // any other id shows the owner's name and hides the button.
            if (isOwnProfile) {
                binding.titleText.text = "My Photos"
                binding.addPhotoButton.visibility = View.VISIBLE
            } else {
                binding.titleText.text = response.user.name + "'s Photos"
                binding.addPhotoButton.visibility = View.GONE
            }

            // A null photo list leaves the empty-state text untouched; only a present but empty
            // list sets the message and the upload button.
            response.user.photos?.let { list ->
                if (list.size == 0) {
                    if (!isOwnProfile) {
                        binding.emptyMessageText.text = response.user.name + " has not uploaded any photo yet."
                        binding.uploadButton.visibility = View.GONE
                    } else {
                        binding.emptyMessageText.text = "You haven't uploaded any photo yet."
                        binding.uploadButton.visibility = View.VISIBLE
                    }
                }
            }

            // Runs on every emission, so each reload rebuilds the grid with a fresh adapter.
            renderPhotos(response.user.photos)
        }

        // Photo picker activity result launcher, up to 3 items
        pickMultipleMedia = registerForActivityResult(
            PickMultipleVisualMedia(3)
        ) { uris -> handlePickedUris(uris) }

        // Click listeners - keep using helper for launching the picker
        binding.addPhotoButton.setOnClickListener { onPickClicked(it)}
        // Both buttons launch the same picker; the launcher above is registered in onViewCreated,
        // which comes before the fragment is started, as registerForActivityResult requires.
        binding.uploadButton.setOnClickListener { onPickButtonClicked(it)}
    }

    /**
     * Handles result of the photo picker.
     */
    private fun handlePickedUris(uris: List<Uri>) {
        // An empty list means the picker was closed without a selection, so nothing is uploaded.
        if (uris.isNotEmpty()) {
            Log.d("PhotoPicker", "Number of items selected: ${uris.size}")
            uploadPhotos(uris)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Called when user clicks the add-photo button.
     * Launches the photo picker via MediaPickerHelper.
     */
    private fun onPickClicked(view: View) {
        MediaPickerHelper.launch(pickMultipleMedia)
    }

    /**
     * Called when user clicks the upload button shown for an empty own profile.
     * Launches the photo picker via MediaPickerHelper.
     */
    private fun onPickButtonClicked(view: View) {
        MediaPickerHelper.launch(pickMultipleMedia)
    }

    /**
     * Render grid and handle empty-state visibility.
     */
    private fun renderPhotos(photosList: ArrayList<Photo>) {
        // With at least one photo, the grid is shown as GRID_COLUMNS vertical columns; otherwise
        // the grid is hidden and either the own or the other-user empty layout is shown, chosen by
        // isOwnProfile.
        if (photosList.size > 0) {
            binding.photosRecycler.visibility = View.VISIBLE
            binding.ownEmptyLayout.visibility = View.GONE
            val gridLayoutManager = GridLayoutManager(
                requireContext(),
                GRID_COLUMNS,
                GridLayoutManager.VERTICAL,
                false
            )
            binding.photosRecycler.layoutManager = gridLayoutManager
        } else {
            binding.photosRecycler.visibility = View.GONE
            if (isOwnProfile) {
                binding.ownEmptyLayout.visibility = View.VISIBLE
            } else {
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }

        // A new adapter is built on every render, even for an empty list, and its click lambda
        // captures this photosList, so a tap opens the dialog over the list from the same
        // emission.
        adapter = PhotosGridAdapter(photosList) { position ->
            showPhotoDialog(position, photosList, isOwnProfile)
        }
        // set adapter before notify
        binding.photosRecycler.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Show dialog to view / delete a photo.
     */
    private fun showPhotoDialog(position: Int, photos: ArrayList<Photo>, del: Boolean) {
        // Copies the list so that reordering leaves the adapter's data untouched. The tapped photo
        // moves to index 0: for [A, B, C] and position 2 the dialog receives [C, A, B], and a
        // single-photo list is passed unchanged.
        val listSlider: ArrayList<Photo> = ArrayList()
        listSlider.addAll(photos)
        val photoToMove = photos[position]
        if (listSlider.size > 1) {
            listSlider.removeAt(position)
            listSlider.add(0, photoToMove)
        }

        // del is isOwnProfile, so delete actions appear only on the viewer's own photos; the
        // callback value is cast to Boolean before the reload.
        val dialog = ProfilePhotoView(del) { onPhotoDialogResult(it as Boolean) }
        val args = Bundle().apply {
            // These flags make ProfilePhotoView build a plain dialog with the no-frame style
            // instead of its AlertDialog; the list is passed as a Serializable ArrayList.
            putBoolean("notAlertDialog", true)
            putBoolean("fullScreen", true)
            putSerializable("pics", listSlider)
        }

        dialog.arguments = args
        // replace a dialog that is already shown
        val ft = childFragmentManager.beginTransaction()
        val prev = childFragmentManager.findFragmentByTag("dialog")
        if (prev != null) ft.remove(prev)
        // show commits the transaction, so removing any earlier "dialog" fragment and adding the
        // new one happen together.
        dialog.show(ft, "dialog")
    }

    /**
     * The result value is ignored, so success and failure of a delete both trigger a reload.
     */
    private fun onPhotoDialogResult(result: Boolean) {
        // reload profile
        viewModel.reloadProfile()
    }

    /**
     * Upload selected photos (Uris). Builds multipart body with base64 data for the server.
     */
    private fun uploadPhotos(uris: List<Uri>) {
        // FORM gives multipart/form-data; each picked image becomes one repeated user[pictures][]
        // field.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // picked URIs as strings; not used further
        val finalPics = ArrayList<String>()
        for ((index, uri) in uris.withIndex()) {
            finalPics.add(index, uri.toString())
            // Each file is read fully into memory and encoded before the request is built, so
            // three picked images produce three data-URI text parts.
            val iStream = requireContext().contentResolver.openInputStream(uri)!!
            val data = iStream.readBytes()
            val base64 = Base64Encoder.encode(data)
            // The value is a text part holding a png-labelled data URI with the Base64 payload,
            // not a file part.
            builder.addFormDataPart("user[pictures][]", "data:image/png;base64,$base64")
            iStream.close()
        }
        val requestBody: MultipartBody = builder.build()
        // The spinner stays visible until handleUploadResponse runs.
        binding.progressBar.visibility = View.VISIBLE
        ProfileService.uploadPictures(requestBody) { res -> handleUploadResponse(res) }
    }

    private fun handleUploadResponse(res: PhotosResponse) {
        // On failure only the spinner is hidden and the grid is left as it was.
        if (res.isSuccess) {
            // update adapter with newly attached pictures
            adapter.updatePhotos(res.newAttachedPictures)
            // The adapter receives the new pictures at once; the reload then emits a new profile,
            // and the observer replaces the adapter.
            viewModel.reloadProfile()
        }
        // _binding can be null if the view was destroyed while the upload ran; the ?. calls then
        // skip the update instead of throwing.
        _binding?.progressBar?.visibility = View.GONE
    }

    companion object {
        private const val GRID_COLUMNS = 2
    }
}
