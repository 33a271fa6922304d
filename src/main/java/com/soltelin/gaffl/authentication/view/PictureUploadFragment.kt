/*
 * Lets the user choose an avatar with the camera or gallery, crops it to a square, previews it,
 * and then sends it either as a profile picture update or as part of a sign-up request. A pick
 * goes through imagePickerLauncher to handleImagePickerResult, which starts a UCrop session; the
 * crop returns to onActivityResult, and showSelectedImage shows it and stores its file path in
 * imagePath, the shared state that onAvatarClick, uploadAvatar and submitSignUp all read.
 * onAvatarClick picks the route: a non-zero uid from UserSendModel leads to uploadAvatar, zero
 * leads to submitSignUp, and both need an image at least 400 px on each side. Both senders
 * compress the file in a coroutine and enqueue a Retrofit call, whose callback closes
 * progressDialog and then shows the result or navigates on.
 */
package com.soltelin.gaffl.authentication.view

import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.helper.AuthApiService
import com.soltelin.gaffl.authentication.model.AuthResponse
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.repository.ProfileApi
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.tools.StatusBarUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.shafi.basic_image_picker.model.BasicImageData
import com.shafi.basic_image_picker.util.ImageUtilHelper
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import es.dmoral.toasty.Toasty

class PictureUploadFragment : Fragment() {

    /**
     * Assigned in onViewCreated only when the host is an AuthActivity; submitSignUp and the
     * sign-up callback read it, so those paths need that host.
     */
    private lateinit var authActivity: AuthActivity
    /**
     * Built by submitSignUp and then enqueued by attachSignUpCallback, which dereferences it with
     * !!, so it must be assigned first.
     */
    var signUpCall: Call<AuthResponse>? = null
    /**
     * Built by uploadAvatar and enqueued by attachPictureCallback in the same order as signUpCall.
     */
    var pictureCall: Call<Any>? = null
    /**
     * Created once by createProgressDialog; onAvatarClick swaps in a different message before a
     * picture update.
     */
    private var progressDialog: ProgressDialog? = null
    private var userId: String? = null
    private var userToken: String? = null
    /**
     * Filesystem path of the latest cropped avatar, set by showSelectedImage; null or empty means
     * no picture has been chosen yet.
     */
    private var imagePath: String? = null
    private lateinit var mImageView: ImageView
    private var galleryButton: ImageButton? = null
    private var cameraButton: ImageButton? = null
    private var context: Context? = null
    private var bitmap: Bitmap? = null
    private var preferences: SharedPreferences? = null
    private var permissionMessages: SparseIntArray? = null
    private var fullName: String = ""
    private var password: String? = ""
    private var gender: String? = ""
    private var age: String? = ""
    private var firstName: String? = ""
    private var lastName: String? = ""
    /**
     * Every crop writes AvatarCropImage.jpg into the app's external Pictures directory, so each
     * new crop overwrites the previous one.
     */
    private val cropFileName = "AvatarCropImage"


    /**
     * cameraRequestCode and galleryRequestCode are the codes that launchPickerForRequest maps back
     * to a picker after a permission result.
     */
    private val cameraRequestCode = 101
    private val galleryRequestCode = 102
    private  val permissionRequestCode = 103
    private  val pickRequestCode = 104
    /**
     * Compared against the incoming request code in onActivityResult; it starts at 456, and both
     * picker buttons set it to pickRequestCode (104) before launching.
     */
    private var pendingRequestCode = 456


    // registration for camera & gallery picker
    private val imagePickerLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    )
    { result: ActivityResult ->
        handleImagePickerResult(result)
    }


    companion object {
        /**
         * Lets Java callers write PictureUploadFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = PictureUploadFragment()
    }


    //region Life Cycles

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_picture_upload, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Immersive mode is applied only for an AuthActivity host; any other host leaves
        // authActivity uninitialised.
        if (requireActivity() is AuthActivity) {
            authActivity = requireActivity() as AuthActivity
            authActivity.applyImmersiveMode(requireActivity().window)
        }

        applyStatusBarTheme()

        permissionMessages = SparseIntArray()
        val avatarBackButton = view.findViewById<ImageButton>(R.id.avatar_back_button)
        val avatarFab = view.findViewById<FloatingActionButton>(R.id.fab_avatar)
        mImageView = view.findViewById(R.id.avatar)
        cameraButton = view.findViewById(R.id.camera_button)
        galleryButton = view.findViewById(R.id.gallery_button)

        preferences = PrefsHelper.getAppPreferences()

        createProgressDialog()

        // The default "" makes a missing key fall through the isNotEmpty check, so no preview is
        // loaded.
        val profilePicUrl: String? = preferences?.getString("pic_url", "")

        if (profilePicUrl != null && profilePicUrl.isNotEmpty()) {
            // Invalidating drops Picasso's memory-cached copy for this URL, and
            // loadAvatarWithPicasso also bypasses the memory and network caches, so a picture
            // re-uploaded under the same URL is fetched fresh.
            Picasso.get().invalidate(profilePicUrl)
            // post queues the load on the view's message queue, so it runs after the view is
            // attached.
            mImageView.post {
                loadAvatarWithPicasso(profilePicUrl)
            }
        }

        avatarFab.setOnClickListener {
            onAvatarClick(it)
        }

        avatarBackButton.setOnClickListener {
            onBackClick(it)
        }

        cameraButton?.setOnClickListener {
            onCameraClick(it)
        }

        galleryButton?.setOnClickListener {
            onGalleryClick(it)
        }

    }

    //endregion

    //region Activity Results
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every branch in this block needs RESULT_OK; crop errors are handled after it, because
        // UCrop reports them with its own result code.
        if (resultCode == RESULT_OK) {
            // Request 1234 sends the file imgShot from the Pictures directory into the same crop
            // settings as the other routes.
            if (requestCode == 1234 && resultCode == RESULT_OK) {
                BitmapFactory.decodeFile(
                    File("${requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + "/imgShot").toString()
                )
                val destinationFileName = cropFileName + ".jpg"
                // A 6:6 aspect ratio forces a square, and the max size caps the output: a
                // 3000x3000 selection comes back at most 1600x1600.
                UCrop.of(
                    Uri.fromFile(File("${requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + "/imgShot")),
                    Uri.fromFile(File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), destinationFileName))
                )
                    .withAspectRatio(6f, 6f)
                    .withMaxResultSize(1600, 1600)
                    .start(requireContext(), this)
            }

            // Matches when the code equals pendingRequestCode (456, or 104 after a button tap);
            // intent.data is then treated as the picked image's URI and handed to UCrop.
            if (requestCode == pendingRequestCode) {
                val pickedImageURI = intent!!.data
                if (pickedImageURI != null) {
                    val destinationFileName = cropFileName + ".jpg"
                    try {
                        // openInputStream can throw FileNotFoundException; it is caught so the
                        // crop still starts from the URI.
                        val imageStream: InputStream = requireActivity().contentResolver.openInputStream(pickedImageURI)!!
                        bitmap = BitmapFactory.decodeStream(imageStream)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    UCrop.of(
                        pickedImageURI,
                        Uri.fromFile(File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), destinationFileName))
                    )
                        .withAspectRatio(6f, 6f)
                        .withMaxResultSize(1600, 1600)
                        .start(requireContext(), this)
                } else {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "cannot_retrieve_selected_image", Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // This else-if belongs to the pendingRequestCode check, so a crop result is
                // recognised only when its code differs from pendingRequestCode.
                if (intent != null) {
                    val resultUri = UCrop.getOutput(intent)
                    if (resultUri != null) {
                        showSelectedImage(resultUri)
                    }
                }
            }
        }

            // Runs whatever the result code; UCrop.RESULT_ERROR carries the Throwable that
            // showCropError reads from the intent.
            when (resultCode) {

                UCrop.RESULT_ERROR -> {
                    showCropError(intent!!)
                }
            }
        super.onActivityResult(requestCode, resultCode, intent)
    }
    //endregion

    //region Custom Function

    private fun applyStatusBarTheme() {
        StatusBarUtils.setStatusBarColor(requireActivity(), R.color.colorGafflDeepRed)
        StatusBarUtils.setLightStatusBar(requireActivity())
    }

    /**
     * Sends the cropped avatar as a profile update for the user in UserSendModel, using its email,
     * token and uid as request arguments.
     */
    private fun uploadAvatar() {
        // Clearing before adding keeps a single AndroidLogAdapter, so repeated calls do not print
        // each log line more than once.
        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())
        userId = UserSendModel.getUid().toString()
        val avatarEmail = UserSendModel.getEmail()
        userToken = UserSendModel.getToken()


        val avatarApiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(ProfileApi::class.java)

        //check if image is found or not
        if (imagePath == null || imagePath == "") {
            Logger.d("uri not found")
        } else {
            // file found
            val file = File(imagePath!!)

            // now start saving
            showProgressDialog()

            // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so compression
            // and request building stay off the main thread.
            GlobalScope.launch {
                val imageFile = Compressor.compress(requireContext(), file)
                val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())


                //save picture
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

                // The form part is named user[picture] and always uses the filename avatar.jpg,
                // whatever the local file is called.
                builder.addFormDataPart("user[picture]", "avatar.jpg", requestFile)

                // build the multi-part body
                val body = builder.build()


                // Retrofit enqueue in attachPictureCallback is asynchronous, and on Android its
                // callbacks come back on the main thread, where the dialog and navigation code
                // run.
                pictureCall = avatarApiService.updateUserWithKey(avatarEmail, userToken, body , userId) as Call<Any>
                attachPictureCallback()
            }
        }

    }

    /**
     * Runs animId as the enter animation with no exit animation (0), and adds the change to the
     * back stack so Back restores the previous fragment; fragment must be non-null.
     */
    fun replaceFragment(animId: Int, fragment: Fragment?) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(animId, 0)
        transaction.replace(R.id.container, fragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun onCameraClick(view: View) {

        // Both picker buttons set the same code, 104, rather than cameraRequestCode or
        // galleryRequestCode.
        pendingRequestCode = pickRequestCode
        launchCamera()

    }

    private fun onGalleryClick(view:View) {

        pendingRequestCode = pickRequestCode
        launchGallery()
    }

    private fun onBackClick(view: View) {
        // A non-zero uid opens ProfileActivity and finishes this activity; zero returns to the
        // gender step of sign-up.
        if (UserSendModel.getUid() != 0) {
            val intent = Intent(activity, ProfileActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
        } else {
            replaceFragment(R.anim.exit_left_to_right, SignupGenderFragment())
        }
    }


    /**
     * Both branches decode the crop to check its size: 1600x1600 passes, while 1200x300 fails
     * because 300 < 400. A null imagePath shows "Set Picture!", and a file that cannot be decoded
     * throws at the !!.
     */
    private fun onAvatarClick(view: View) {
        if (UserSendModel.getUid() != 0) {
            if (imagePath != null) {
                val bmp = BitmapFactory.decodeFile(imagePath!!)!!
                val height: Int = bmp.height
                val width: Int = bmp.width

                if (height >= 400 && width >= 400) {
                    // The message is set before uploadAvatar shows the dialog, replacing the
                    // sign-up text from createProgressDialog.
                    progressDialog?.setMessage("Changing Picture. Please wait!")
                    uploadAvatar()
                } else {
                    // A blocking notice dialog plus a toast repeat the same size requirement;
                    // nothing is sent.
                    MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("Notice")
                        .setMessage("upload a picture which is 400px or higher.")
                        .setPositiveButton("ok") { dialog, which ->
                            dismissNoticeDialog(dialog, which)
                        }
                        .setCancelable(false)
                        .show()

                    Toasty.info(FacebookSdk.getApplicationContext(), "upload a picture which is 400px or higher.", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Set Picture!", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (imagePath != null) {
                val bmp = BitmapFactory.decodeFile(imagePath!!)!!
                val height: Int = bmp.height
                val width: Int = bmp.width

                if (height >= 400 && width >= 400) {
                    submitSignUp()
                } else {
                    MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                        .setTitle("Notice")
                        .setMessage("upload a picture which is 400px or higher.")
                        .setPositiveButton("ok") { dialog, which ->
                            dismissNoticeDialogSignUp(dialog, which)
                        }
                        .setCancelable(false)
                        .show()

                    Toasty.info(FacebookSdk.getApplicationContext(), "upload a picture which is 400px or higher.", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Set Picture!", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Only dismisses the dialog; the parameters exist to match the click listener signature.
     */
    private fun dismissNoticeDialog (dialog: DialogInterface, i: Int) {

        dialog.dismiss()
    }

    private fun dismissNoticeDialogSignUp (dialog:DialogInterface, i:Int) {

        dialog.dismiss()

    }

    /**
     * Collects the sign-up fields stored on authActivity.currentUser and sends them as multipart
     * text parts, with the avatar attached when one is present.
     */
    private fun submitSignUp() {

        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())

        firstName =  authActivity.currentUser.getFirstName()
        lastName =  authActivity.currentUser.getLastName()
        fullName = "$firstName $lastName"
        val email = authActivity.currentUser.getEmail()
        password = authActivity.currentUser.getPassword()
        gender =  authActivity.currentUser.getGender()
        age = authActivity.currentUser.getAge()

        //mapping
        val map = HashMap<String, RequestBody>()
        // Each key is added only when its value is non-null, so a missing gender means no gender
        // part is sent. name needs both parts: first "A" and last "B" give "A B".
        if (firstName != null && lastName != null) {
            map["name"] = createJsonBody(fullName)
        }
        if (gender != null)
            // Lowercased with the device's default locale, so "Male" is sent as "male".
            map["gender"] = createJsonBody(gender!!.lowercase(Locale.getDefault()))
        if (password != null)
            map["password"] = createJsonBody(password!!)
        if (email != null)
            map["email"] = createJsonBody(email)
        if (age != null)
            // The value read by getAge is sent under the key date_of_birth.
            map["date_of_birth"] = createJsonBody(age!!)

        //pic file uploading
        //get SignUp APi service
        val avatarApiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(
            AuthApiService::class.java)

        //check if image is found or not
        if (imagePath == null || imagePath == "") {
            // file not found
            Logger.d("uri not found")
            // Without a picture the plain registerUser call is used and no progress dialog is
            // shown.
            signUpCall = avatarApiService.registerUser(map)
            attachSignUpCallback()

        } else {
            // file found
            val file = File(imagePath!!)

            // now start saving
            showProgressDialog()

            GlobalScope.launch {
                val imageFile = Compressor.compress(requireContext(), file)
                val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
                // Here the part is named picture and keeps the crop's own file name, unlike the
                // user[picture]/avatar.jpg part in uploadAvatar.
                val body = MultipartBody.Part.createFormData("picture", file.name, requestFile)

                signUpCall = avatarApiService.registerUserWithFile(map, body)
                Logger.d("both file ran")

                attachSignUpCallback()
            }

        }

    }


    private fun showProgressDialog() {
        // The !! means createProgressDialog must already have run, as it does in onViewCreated.
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {

        // Dismisses only a dialog that is showing, so calling it repeatedly or with no dialog does
        // nothing.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

    }


    //create Json body
    private fun createJsonBody(string: String): RequestBody {
        // Sends the raw text with a JSON content type, without JSON quoting: "male" goes out as
        // the bytes male.
        return string.toRequestBody("application/json;charset=utf-8".toMediaType())
    }


    /**
     * The picker returns a BasicImageData serialised under its simple class name; its path becomes
     * the UCrop source. A null path ends silently, while missing result data throws at the !!.
     */
    private fun handleImagePickerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (result.resultCode == RESULT_OK) {
                val basicImageData = result.data!!
                    .getSerializableExtra(
                        BasicImageData::class.java.simpleName
                    ) as BasicImageData
                val croppedFilePath = basicImageData.path
                if (croppedFilePath != null) {
                    val destinationFileName = cropFileName + ".jpg"
                    UCrop.of(
                        Uri.fromFile(File(croppedFilePath)),
                        Uri.fromFile(File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), destinationFileName))
                    )
                        .withAspectRatio(6f, 6f)
                        .withMaxResultSize(1600, 1600)
                        .start(requireContext(), this)
                }
            }
        }
    }

    private fun showCropError(intent: Intent) {
        // A null error from UCrop falls back to a generic toast.
        val cropError = UCrop.getError(intent)
        if (cropError != null) {
            Toast.makeText(FacebookSdk.getApplicationContext(), cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(FacebookSdk.getApplicationContext(), "unexpected error!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the crop by decoding it through the content resolver and passing the bitmap to Glide.
     * It stores uri.path, which works as a filesystem path because UCrop's output is a file Uri.
     */
    private fun showSelectedImage(resultUri: Uri) {
        Glide.with(MyApp.instance)
            .load(MediaStore.Images.Media.getBitmap(requireContext().contentResolver, resultUri))
            .into(mImageView)
        imagePath = resultUri.path
    }

    private fun launchCamera() {

        // The picker's result is delivered to imagePickerLauncher, which forwards it to
        // handleImagePickerResult.
        ImageUtilHelper.create(requireActivity(), imagePickerLauncher) {
            isCamera(true)
            start()
        }
    }

    private fun launchGallery() {

        ImageUtilHelper.create(requireActivity(), imagePickerLauncher) {
            isGallery(true)
            start()
        }
    }


    /**
     * Opens the system details page for this package; NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * that settings screen out of the back stack and the recents list.
     */
    private fun openAppSettings(view: View) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + requireActivity().packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }

        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // entry is granted: [0,0] gives 0 and launches, [0,-1] gives -1 and shows the snackbar.
        // isNotEmpty is needed because an empty array also sums to 0.
        val sum = grantResults.sum()

        if (grantResults.isNotEmpty() && sum == PackageManager.PERMISSION_GRANTED) {
            launchPickerForRequest(requestCode)
        } else {
            // The indefinite snackbar takes its text resource from permissionMessages by request
            // code, and its ENABLE action opens the app settings.
            val snackBar = Snackbar.make(
                requireView().findViewById(android.R.id.content), permissionMessages!![requestCode],
                Snackbar.LENGTH_INDEFINITE
            )
            snackBar.setTextColor(context!!.getColor(R.color.material_white))
            snackBar.setAction("ENABLE") { view ->
                openAppSettings(view)
            }
            snackBar.show()

        }
    }

    /**
     * Any code other than the camera or gallery code is ignored.
     */
    private fun launchPickerForRequest(requestCode: Int) {
        if (requestCode == cameraRequestCode) {
            launchCamera()
        } else if (requestCode == galleryRequestCode) {
            launchGallery()
        }
    }

    private fun createProgressDialog() {

        // Only the first call creates the dialog; its default sign-up message and non-cancelable
        // setting persist until onAvatarClick changes the message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(getContext())
            progressDialog!!.setMessage("Signing up. Please wait!")
            progressDialog!!.setCancelable(false)
        }

    }

    override fun onDestroy() {
        // Dismissing here keeps a showing dialog from leaking its window when the fragment is
        // destroyed.
        dismissProgressDialog()
        super.onDestroy()
    }

    private fun attachSignUpCallback() {

        // On failure the callback only logs and toasts. A 2xx response is further split by the
        // body's isSuccess flag, and any other response is parsed from its error body.
        signUpCall!!.enqueue(object : Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                dismissProgressDialog()
                Logger.e(t, "Response gotten is")
                MyApp.instance.showToast("Server Error!", true)
            }

            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {

                if (response.isSuccessful) {
                    val userInfoModel = response.body()!!

                    if (userInfoModel.isSuccess()) {

                        Logger.d("sign up succeeded")

                        // Saves the returned token, email as username, id, name and gender, with
                        // isEmailTokenExist set to false.
                        preferences!!.edit().putString("email_token", response.body()!!.getUser().getAuthentication_token()).putString("username", response.body()!!.getUser().getEmail()).putInt("user_id", response.body()!!.getUser().getId()).putString("user_id", response.body()!!.getUser().getId().toString()).putString("name", response.body()!!.getUser().getName()).putString("gender", response.body()!!.getUser().getGender()).putBoolean("isEmailTokenExist", false).apply()

                        // Clears every collected field on currentUser so a later sign-up starts
                        // empty.
                        authActivity.currentUser.setFirstName(null)
                        authActivity.currentUser.setLastName(null)
                        authActivity.currentUser.setEmail(null)
                        authActivity.currentUser.setAge(null)
                        authActivity.currentUser.setGender(null)
                        authActivity.currentUser.setFileUri(null)
                        authActivity.currentUser.setPassword(null)
                        authActivity.currentUser.setUid(null)
                        authActivity.currentUser.setSocialStatus(false)
                        authActivity.currentUser.setProvider(null)

                        AuthActivity.authToken = userInfoModel.getUser().getAuthentication_token()
                        AuthActivity.currentUsername = userInfoModel.getUser().getEmail()

                        dismissProgressDialog()

                        // The response can arrive after the fragment is removed, and
                        // requireActivity would throw then.
                        if (!isAdded) return

                        // on confirm, move on and open the mail app
                        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                            .setTitle("TripPal Email Verification")
                            .setMessage("A verification link has been sent to your email. Please verify your email and remember to check your Spam Folder.\n" + "Report the email as " + "\"Not Spam\" " + "to ensure future emails from TripPal. ")
                            .setPositiveButton("ok") { _, _ ->
                                replaceFragment(R.anim.enter_right_to_left, EmailVerificationFragment())
                                // After navigating to EmailVerificationFragment, the main selector
                                // intent opens a mail app in its own task.
                                val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity!!.startActivity(intent)
                            }.setCancelable(false).show()


                    }

                    else {
                        dismissProgressDialog()

                        MyApp.instance.showToast("Sign up Failed!", true)
                    }

                } else {

                    dismissProgressDialog()

                    // Same detached-fragment guard as the success branch, before any dialog is
                    // built.
                    if (!isAdded) return

                    try {
                        // Expects an error body shaped like {"info":{"error":{"email":"..."}}}. A
                        // missing key throws JSONException and shows a toast; an IOException from
                        // reading the body is only logged.
                        val jsonError = response.errorBody()!!.string()
                        val obj = JSONObject(jsonError)

                        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                            .setTitle("Sign up Failed!")
                            .setMessage(obj.getJSONObject("info").getJSONObject("error").getString("email"))
                            .setPositiveButton("ok") { _, _ ->
                                replaceFragment(R.anim.exit_left_to_right, SignupEmailFragment.newInstance())
                            }.setCancelable(false).show()


                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApp.instance.showToast("Sign up Failed!", true)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }

        })
    }


    private fun attachPictureCallback() {

        // Unlike the sign-up callback, a failure here only logs, with no toast.
        pictureCall!!.enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {

                dismissProgressDialog()
                Logger.e(t, "Response gotten is")

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {

                if (response.isSuccessful) {

                    dismissProgressDialog()
                    // Sets HomeActivity's static refreshOnResume flag, then opens ProfileActivity
                    // and finishes the current activity.
                    HomeActivity.refreshOnResume = true
                    val intent = Intent(activity, ProfileActivity::class.java)
                    startActivity(intent)
                    requireActivity().finish()
                }

                else {
                    dismissProgressDialog()

                    try {
                        // This error body is expected to have a top-level "error" string; the same
                        // exception handling as sign-up applies.
                        val jsonError = response.errorBody()!!.string()
                        val obj = JSONObject(jsonError)

                        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                            .setTitle("Pic upload Failed!")
                            .setMessage(obj.getString("error"))
                            .setPositiveButton("ok") { dialog, which ->
                                dismissDialog(dialog, which)
                            }.setCancelable(false).show()


                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApp.instance.showToast("Pic upload Failed!", true)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    private fun dismissDialog (dialog: DialogInterface, i: Int) {

        dialog.dismiss()
    }

    private fun loadAvatarWithPicasso(avatar : String) {
        // Shows the trip_back colour while loading and error_pic on failure; fit scales to the
        // view's measured size and centerCrop fills it.
        Picasso.get()
            .load(avatar)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .fit()
            .centerCrop()
            .into(mImageView)
    }
//endregion

}
