/*
 * Shows the trust and verification status of one profile and lets the profile's owner complete the
 * missing steps. onCreate prepares the Facebook callback manager, preferences and token tracker,
 * onCreateView inflates the binding, and onViewCreated wires the click handlers and observes the
 * activity-shared ProfileViewModel. Each profile emission goes to bindProfile, which sets texts,
 * icons, enabled state, alpha and visibility from the status flags and from whether the viewer
 * owns the profile. The photo picker, Facebook login and Google sign-in paths each end by calling
 * the server, and most of them ask the view model to reload, which runs bindProfile again. userId
 * and userName are cached by bindProfile and later read by the bottom sheets and by
 * registerSocialUser.
 */
package com.soltelin.gaffl.profile.view

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.PickVisualMedia
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.helper.AuthApiService
import com.soltelin.gaffl.authentication.model.AuthResponse
import com.soltelin.gaffl.authentication.model.FbUserModel
import com.soltelin.gaffl.authentication.view.AuthRequestBodies
import com.soltelin.gaffl.chat.service.Base64Encoder
import com.soltelin.gaffl.databinding.FragmentTrustBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.InitialActivity
import com.soltelin.gaffl.profile.model.CountryList
import com.soltelin.gaffl.profile.model.ProfileResponse
import com.soltelin.gaffl.profile.model.User
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.services.MediaPickerHelper
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.profile.updated.PersonaInfoBottomSheet
import com.soltelin.gaffl.profile.updated.ProfileViewModel
import com.soltelin.gaffl.profile.updated.QuestionsBottomSheet
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.verification.VerificationActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.jk.simple.SignInResult
import com.jk.simple.SocialSignInHelper
import com.jk.simple.idp.IdpType

import es.dmoral.toasty.Toasty

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrustFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every `binding!!` in a listener or
     * observer assumes it runs while the view exists.
     */
    private var binding: FragmentTrustBinding? = null
    /**
     * Scoped to the host activity, so sibling fragments share the same instance. Calling
     * reloadProfile re-emits profile, and that emission runs bindProfile again here.
     */
    private val viewModel: ProfileViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment reaches STARTED. The callback receives null when the user picks nothing.
     */
    private val photoPickerLauncher =
        registerForActivityResult(PickVisualMedia()) { uri ->
            onPhotoPicked(uri)
        }

    /**
     * Glide options for the avatar: circular crop, disk caching of both source and transformed
     * images, a color placeholder while loading, an error drawable, and high priority.
     */
    private val imageOptions: RequestOptions =
        RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .priority(Priority.HIGH)

    /**
     * Set in onCreate. Facebook login results reach it only through the onActivityResult
     * forwarding below.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Seeded in onCreate from the SDK's cached token, which may be null, and replaced on each
     * successful Facebook login.
     */
    private var accessToken: AccessToken? = null
    /**
     * Written to preferences under "fb_c_token" every time the access token tracker fires.
     */
    private var currentFbToken: String? = null
    private lateinit var prefs: SharedPreferences
    private var accessTokenTracker: AccessTokenTracker? = null
    private var profileTracker: ProfileTracker? = null
    /**
     * Shared by improveScoreButton and expandButton, so both flip the same toggle. Starting from
     * false, the first press of either button expands the app bar and the next press collapses it.
     */
    private var expanded = false
    /**
     * A new queue is created on each fetchGoogleTokenInfo call and holds the single tokeninfo
     * request.
     */
    private var requestQueue: RequestQueue? = null
    private var tokenInfoRequest: StringRequest? = null
    /**
     * Stay 0 and "" until bindProfile runs. The bottom sheets, registerSocialUser and the subtitle
     * texts read whatever the last bind stored.
     */
    private var userId = 0
    private var userName = ""


    /**
     * Sets alpha 0.9 on the view and, recursively, on every descendant. bindProfile uses this to
     * mark unverified rows.
     */
    private fun dimViews(view: View) {
        view.alpha = 0.9f                  // reduce opacity
        if (view is ViewGroup) {           // if it's a layout, reduce children too
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                dimViews(child)
            }
        }
    }

    /**
     * The inverse of dimViews. Each verification row gets one of the two on every bind, so a row
     * whose status becomes verified loses its dimming.
     */
    private fun restoreViews(view: View) {
        view.alpha = 1.0f
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                restoreViews(child)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prefs is already set because onCreate runs before onViewCreated. A missing entry falls
        // back to the default id rendered as a string.
        val myUserId = prefs.getString("user_id", HomeActivity.defaultUserId.toString())

        // View.tooltipText exists only from API 26. Older devices go through TooltipCompat, which
        // gives the same long-press tooltip.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            binding!!.tooltipAnchor.tooltipText="Please answer the first three questions in About"
        }else{
            TooltipCompat.setTooltipText(binding!!.tooltipAnchor,"Please answer the first three questions in About")
        }

        // Showing a tooltip needs a long press, so a plain tap on the button simulates a long
        // click on the anchor.
        binding!!.tooltipButton.setOnClickListener {
            binding!!.tooltipAnchor.performLongClick()
        }

        // Tied to the view lifecycle so the observer stops with the view. The current profile, if
        // already loaded, is delivered right away.
        viewModel.profile.observe(viewLifecycleOwner) { profileResponse -> bindProfile(profileResponse, myUserId) }


        // Finishing the host activity removes this screen from the back stack while verification
        // runs.
        binding!!.verifyProfile.setOnClickListener {
            val intent = Intent(requireActivity(), VerificationActivity::class.java)
            intent.putExtra("track_back", "profile")
            startActivity(intent)
            requireActivity().finish()
        }

        // Sets the phone edit flag on UserSendModel before launching, and the same sequence is
        // used by addPhone below.
        binding!!.verifyPhone.setOnClickListener {
            UserSendModel.setPhoneEdit(true)
            val intent = Intent(activity, PhoneAuthActivity::class.java)
            intent.putExtra("frgToLoad", 123)
            startActivity(intent)
            requireActivity().finish()
        }

        binding!!.facebookVerification.setOnClickListener {
            loginWithFacebook()
        }

        binding!!.googleVerification.setOnClickListener {
            loginWithGoogle()
        }

        binding!!.addProfilePicture.setOnClickListener {
            pickProfilePhoto()
        }

        // The sheet gets the id and name from the last bind, and any result triggers a reload.
        binding!!.addBasicInfo.setOnClickListener {
            val bottomSheet = QuestionsBottomSheet(userId, userName) { isModated ->
                viewModel.reloadProfile()
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        binding!!.addProfileInfo.setOnClickListener {
            // Reloads only when the sheet's callback value is true.
            val bottomSheet = PersonaInfoBottomSheet(userId) { isModated ->
                if (isModated as Boolean) viewModel.reloadProfile()
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")

        }

        // Opens InitialActivity with a fragment selector extra and finishes the host, just as the
        // verification flows do.
        binding!!.addInterestAbout.setOnClickListener {
            val intent = Intent(requireActivity(), InitialActivity::class.java)
            intent.putExtra("frgToLoad", 126)
            startActivity(intent)
            requireActivity().finish()
        }

        binding!!.addPhone.setOnClickListener {
            UserSendModel.setPhoneEdit(true)
            val intent = Intent(activity, PhoneAuthActivity::class.java)
            intent.putExtra("frgToLoad", 123)
            startActivity(intent)
            requireActivity().finish()
        }

        // Opens a dialog that offers both the Google and Facebook connections.
        binding!!.addSocial.setOnClickListener {
            showSocialDialog()
        }
    }


    // -------------------- Photo picker (Activity Result API) --------------------

    private fun pickProfilePhoto() {
        // The picked item comes back asynchronously through photoPickerLauncher into
        // onPhotoPicked.
        MediaPickerHelper.launch(photoPickerLauncher)
    }

    /**
     * A null uri means the picker was dismissed, and only a real uri goes on to the upload.
     */
    private fun onPhotoPicked(uri: Uri?) {
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            uploadProfilePhoto(uri)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Reads the whole image into memory, base64-encodes it behind a data-URI prefix, and sends it
     * as the single form field user[profile_image].
     */
    private fun uploadProfilePhoto(uri: Uri) {
        // Multipart form with the image sent as a base64 data URI
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(
            MultipartBody.FORM
        )

        val inputStream = requireActivity().contentResolver.openInputStream(uri)
        val imageData = inputStream?.readBytes()
        val encodedImage = "data:image/png;base64," + Base64Encoder.encode(imageData!!)

        builder.addFormDataPart("user[profile_image]", encodedImage)
        // The stream is closed only after its bytes have been read and encoded.
        inputStream?.close()

        val body = builder.build()

        // On success the profile is reloaded so the trust flags update. The picked local uri is
        // also drawn straight into the activity's profile_pic view, without waiting for the
        // server's copy.
        ProfileService.uploadPhoto(body) { photoRes ->
            if (photoRes != null && photoRes.isSuccess()) {
                viewModel.reloadProfile()

                Glide
                    .with(MyApp.instance.applicationContext)
                    .load(uri)
                    .apply(imageOptions)
                    .into(requireActivity().findViewById<ImageView>(R.id.profile_pic))

            }
        }
    }


    /**
     * Builds a title-less, cancelable dialog from the social layout. Copying the window attributes
     * and changing only width and height keeps every other attribute.
     */
    private fun showSocialDialog() {
        val dialog = Dialog(requireContext())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.social_dialog_sample)
        dialog.setCancelable(true)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // The close button only dismisses the dialog, with no other action.
        val dialogButton = dialog.findViewById<View>(R.id.bt_close) as ImageButton
        dialogButton.setOnClickListener {
            dialog.dismiss()
        }

        // The Google button leaves the dialog open, while the Facebook button below dismisses it
        // before starting login.
        dialog.findViewById<View>(R.id.connectGoogle).setOnClickListener {
            loginWithGoogle()
        }

        dialog.findViewById<View>(R.id.connectFacebook).setOnClickListener {
            dialog.dismiss()
            loginWithFacebook()
        }

        dialog.show()
        // Applied after show() so the dialog window takes the full width and wraps its content
        // height.
        dialog.window!!.attributes = lp
    }



    /**
     * Sends a linked social account to the server as a map of text parts, with user_id taken from
     * the last bound profile. The context comes from FacebookSdk.getApplicationContext(), an
     * application context that outlives the fragment, so the toasts still work after the view is
     * gone. name, email, uid and token must be non-null here, because each `!!` throws on null.
     */
    private fun registerSocialUser(name: String?, email : String?, uid : String?, url : Uri, provider : String, token : String?) {
        val retrofit = RetrofitClient.getClient(FacebookSdk.getApplicationContext())
        val socialAuthApi = retrofit.create(AuthApiService::class.java)

        val map: MutableMap<String, RequestBody> = HashMap()
        map["name"] = AuthRequestBodies.createRequestBody(name!!)
        map["email"] = AuthRequestBodies.createRequestBody(email!!)
        map["uid"] = AuthRequestBodies.createRequestBody(uid!!)
        map["user_id"] = AuthRequestBodies.createRequestBody(userId.toString())
        map["provider"] = AuthRequestBodies.createRequestBody(provider)
        map["token"] = AuthRequestBodies.createRequestBody(token!!)
        map["picture"] = AuthRequestBodies.createRequestBody(url.toString())


        // Retrofit runs the call off the main thread and delivers these callbacks on the main
        // thread.
        val call: Call<AuthResponse> = socialAuthApi.postOmniauthCallback(map)

        call.enqueue(object : Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                Log.e("trust", "onFailure: login unsuccessful")
                Toasty.error(FacebookSdk.getApplicationContext(), "failed to send data to server!", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<AuthResponse>,
                                    response: Response<AuthResponse>
            ) {
                // isSuccessful means an HTTP 2xx status. The response body is not read, and only a
                // toast reports the outcome.
                if (response.isSuccessful) {
                    Toasty.success(FacebookSdk.getApplicationContext(), "Connected!!", Toast.LENGTH_SHORT).show()
                } else {
                    Toasty.error(FacebookSdk.getApplicationContext(), "failed to send data to server!",Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    // ---------------- Social login ----------------

    private fun loginWithFacebook() {
        // Starting login with the fragment makes the result return through this fragment's
        // onActivityResult, which passes it to callbackManager. The callback is registered right
        // after the call, and that is early enough because the result arrives asynchronously.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("email", "public_profile"))
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onError(exception: FacebookException) {
                    Toasty.error(
                        FacebookSdk.getApplicationContext(),
                        "Error Occurred: " + exception.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onCancel() {
                    println("onCancel")
                }

                // Stores the new token, asks for a profile reload, and then fetches the Graph
                // profile that feeds registerSocialUser.
                override fun onSuccess(loginResult: LoginResult) {
                    accessToken = loginResult.accessToken
                    println("onSuccess: token is: $accessToken")
                    accessToken?.userId
                    viewModel.reloadProfile()
                    fetchFacebookProfile(accessToken!!)
                }
            }
        )
    }

    /**
     * Runs a Graph "me" request for id, name, email and a 200px picture, then registers the
     * account with provider "facebook" and the login token. getString throws JSONException when a
     * field is absent, such as an email that was not granted. That exception is caught and
     * printed, and in that case no registration is sent.
     */
    private fun fetchFacebookProfile(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { `object`, response ->
            try {
                val currentAccessToken = AccessToken.getCurrentAccessToken()
                currentAccessToken!!.userId
                println(response.toString())
                val data = Gson().fromJson(
                    `object`.toString(),
                    FbUserModel::class.java
                )
                val name = `object`!!.getString("name")
                val email = `object`.getString("email")
                val uid = `object`.getString("id")
                // The picture uri is built from the Facebook user id and not from the returned
                // picture field.
                val url = Uri.parse("http://graph.facebook.com/v3.2/$uid/picture")
                registerSocialUser(name, email, uid, url, "facebook", accessToken.token)

                println(
                    (
                            """
                     $name
                     $email
                     $uid
                     $url
                     
                     """.trimIndent()
                            )
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The fields must be set before executeAsync for the response to contain name and email.
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email,picture.width(200)")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Configures the helper with the server client id from resources and then starts Google
     * sign-in. The outcome arrives in handleGoogleSignInResult.
     */
    private fun loginWithGoogle() {
        val idp: IdpType? = IdpType.GOOGLE
        SocialSignInHelper.setup(idp, getString(R.string.server_client_id))
        SocialSignInHelper.signIn(requireActivity(), idp) { signInResult ->
            handleGoogleSignInResult(signInResult)
        }
    }

    /**
     * Sends the helper's ID token to Google's tokeninfo endpoint with Volley. From the JSON it
     * takes picture, name, email and sub, normalizes the picture URL, and registers the account
     * with provider "google".
     */
    private fun fetchGoogleTokenInfo() {
        requestQueue = Volley.newRequestQueue(FacebookSdk.getApplicationContext())
        tokenInfoRequest = StringRequest(
            Request.Method.GET,
            tokenInfoUrl + SocialSignInHelper.getToken(),
            { response ->
                try {
                    val obj = JSONObject(response)
                    var photoUrl = obj.getString("picture")
                    // Removes the size suffix from the picture URL. If it contains "=", the URL is
                    // cut at the first "=", so "x/abc=s96-c" becomes "x/abc". Otherwise a "/s96-c"
                    // segment is replaced, so "x/abc/s96-c/photo.jpg" becomes "x/abc/photo.jpg". A
                    // URL with neither pattern is kept unchanged.
                    photoUrl = if (photoUrl.contains("=")) {
                        val index = photoUrl.indexOf("=")
                        if (index != -1) {
                            photoUrl.substring(0, index)
                        } else photoUrl
                    } else {
                        val index = photoUrl.indexOf("/s96-c")
                        if (index != -1) {
                            val temp = photoUrl.substring(0, index)
                            "$temp/photo.jpg"
                        } else photoUrl
                    }

                    val username = obj.getString("name")
                    val userEmail = obj.getString("email")
                    // "sub" is the stable account identifier in the ID token, and it is sent as
                    // the uid.
                    val uid = obj.getString("sub")
                    val url = Uri.parse(photoUrl)
                    registerSocialUser(
                        username,
                        userEmail,
                        uid,
                        url,
                        "google",
                        SocialSignInHelper.getToken()
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("trust", "Error :")
            },
            { error ->
                Log.i("ghorardim", "Error :$error")
            }
        )
        requestQueue?.add(tokenInfoRequest)
    }

    /**
     * On success, fetches the token info to register the account and reloads the profile. On
     * failure, shows a toast with the error code and message.
     */
    private fun handleGoogleSignInResult(result: SignInResult) {
        if (result.isSuccess) {
            val idpName = SocialSignInHelper.getIdpType().name
            "$idpName Login is succeed"
        } else {
            val message = "FAIL / ${result.errorCode} / ${result.errorMessage}"
            message
        }

        if (result.isSuccess) {
            fetchGoogleTokenInfo()
            viewModel.reloadProfile()
        } else {
            Toasty.error(
                FacebookSdk.getApplicationContext(),
                """
     failed: ${result.errorCode}
     ${result.errorMessage}
     """.trimIndent(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs before onCreateView and onViewCreated, so prefs and callbackManager are ready when the
     * listeners and observer are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManager.Factory.create()
        prefs = PrefsHelper.getAppPreferences()

        // The SDK starts tracking when the tracker is constructed, and onDestroy stops it. On each
        // token change, the previous token, when there is one, is saved under "fb_o_token" and
        // currentFbToken is saved under "fb_c_token".
        accessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, newAccessToken: AccessToken?) {
                newAccessToken?.token
                if (oldAccessToken != null) {
                    if (oldAccessToken.token != null) {
                        val oldFbAccessToken = oldAccessToken.token
                        println("this is old fb token")
                        prefs.edit().putString("fb_o_token", oldFbAccessToken).apply()
                    }
                }
                println("this is current fb token")
                prefs.edit().putString("fb_c_token", currentFbToken).apply()
            }
        }

        accessToken = AccessToken.getCurrentAccessToken()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentTrustBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Renders one profile. Four verification rows (ID, Facebook, Google, phone) follow one
     * pattern. Verified means a green check, disabled and full alpha; unverified means dimmed, and
     * the row stays clickable with a "next" icon for the owner but is hidden and disabled for
     * other viewers. The checklist rows show a check when done, an add button for the owner when
     * not done, and an incomplete icon for other viewers.
     */
    private fun bindProfile(resp: ProfileResponse, myUserId : String?) {
        val state = resp.user.status
        // For example, if the stored id is "42" and the user id is 42, isMe is true and the owner
        // texts and controls are used. A null stored value compares against the default id.
        val isMe = resp.user.id == (myUserId?.toInt() ?: HomeActivity.defaultUserId)

        // Cached for the bottom sheets and registerSocialUser, which run later from click
        // handlers.
        userId = resp.user.id
        userName = resp.user.name

        if (isMe) {
            binding!!.tooltipButton.visibility = View.VISIBLE
        } else {
            binding!!.tooltipButton.visibility = View.GONE
        }

        if (state.isIdVerified) {
            binding!!.verifyProfile.isEnabled = false
            binding!!.verifyProfile.isClickable = false
            binding!!.verifyProfileIcon.setImageResource(R.drawable.ic_check_circle_green)
            binding!!.verifyProfileTitle.text = "Verified Profile"
            if (isMe) {
                binding!!.verifyProfileSubtitle.text = "You are a verified user"
            } else {
                binding!!.verifyProfileSubtitle.text = "$userName is a verified user"
            }
            restoreViews(binding!!.verifyProfile)
        } else {

            binding!!.verifyProfile.isEnabled = true
            binding!!.verifyProfile.isClickable = true
            binding!!.verifyProfileTitle.text = "Unverified Profile"
            if (isMe) {
                binding!!.verifyProfileSubtitle.text = "Your profile is not verified yet"
                binding!!.verifyProfileIcon.setImageResource(R.drawable.verification_next)
            } else {
                binding!!.verifyProfile.visibility = View.GONE
                binding!!.verifyProfileSubtitle.text = "$userName's profile is not verified yet"
                binding!!.verifyProfile.isEnabled = false
                binding!!.verifyProfile.isClickable = false
                binding!!.verifyProfileIcon.setImageResource(R.drawable.trust_incomplete)
            }
            dimViews(binding!!.verifyProfile)
        }

        if (isMe) {
            binding!!.emailVerifiedText.text = "Your email is verified"
        } else {
            binding!!.emailVerifiedText.text = "$userName's email is verified"
        }

        if (state.isFacebook) {
            binding!!.facebookIcon.setImageResource(R.drawable.ic_check_circle_green)
            binding!!.facebookVerification.isEnabled = false
            binding!!.facebookVerification.isClickable = false
            restoreViews(binding!!.facebookVerification)
            binding!!.facebookTitle.text = "Facebook Verified"
            if (isMe) {
                binding!!.facebookSubtitle.text = "Your facebook is verified"
            } else {
                binding!!.facebookSubtitle.text = "$userName's facebook is verified"
            }
        } else {
            binding!!.facebookVerification.isEnabled = true
            binding!!.facebookVerification.isClickable = true
            dimViews(binding!!.facebookVerification)
            binding!!.facebookTitle.text = "Facebook Unverified"
            if (isMe) {
                binding!!.facebookSubtitle.text = "Your facebook is not verified"
                binding!!.facebookIcon.setImageResource(R.drawable.verification_next)
            } else {
                binding!!.facebookVerification.visibility = View.GONE
                binding!!.facebookSubtitle.text = "$userName's facebook is not verified"
                binding!!.facebookIcon.setImageResource(R.drawable.trust_incomplete)
                binding!!.facebookVerification.isEnabled = false
                binding!!.facebookVerification.isClickable = false
            }
        }

        if (state.isGoogle) {
            binding!!.googleIcon.setImageResource(R.drawable.ic_check_circle_green)
            binding!!.googleVerification.isEnabled = false
            binding!!.googleVerification.isClickable = false
            restoreViews(binding!!.googleVerification)

            binding!!.googleTitle.text = "Google Verified"
            if (isMe) {
                binding!!.googleSubtitle.text = "Your google account is verified"
            } else {
                binding!!.googleSubtitle.text = "$userName's google account is verified"
            }
        } else {
            binding!!.googleVerification.isEnabled = true
            binding!!.googleVerification.isClickable = true
            dimViews(binding!!.googleVerification)

            binding!!.googleTitle.text = "Google Unverified"
            if (isMe) {
                binding!!.googleIcon.setImageResource(R.drawable.verification_next)
                binding!!.googleSubtitle.text = "Your google account is not verified"
            } else {
                binding!!.googleVerification.visibility = View.GONE
                binding!!.googleSubtitle.text = "$userName's google account is not verified"
                binding!!.googleVerification.isEnabled = false
                binding!!.googleVerification.isClickable = false
                binding!!.googleIcon.setImageResource(R.drawable.trust_incomplete)
            }
        }

        if (state.isPhoneVerified) {
            binding!!.verifyPhoneIcon.setImageResource(R.drawable.ic_check_circle_green)
            binding!!.verifyPhone.isEnabled = false
            binding!!.verifyPhone.isClickable = false
            restoreViews(binding!!.verifyPhone)
            binding!!.verifyPhoneTitle.text = "Phone Verified"
            if (isMe) {
                binding!!.verifyPhoneSubtitle.text = "Your phone is verified"
            } else {
                binding!!.verifyPhoneSubtitle.text = "$userName's phone is verified"
            }
        } else {
            // Unlike the other rows, the phone row is re-enabled only in the owner branch.
            dimViews(binding!!.verifyPhone)
            binding!!.verifyPhoneTitle.text = "Phone Unverified"
            if (isMe) {
                binding!!.verifyPhone.isEnabled = true
                binding!!.verifyPhone.isClickable = true
                binding!!.verifyPhoneIcon.setImageResource(R.drawable.verification_next)
                binding!!.verifyPhoneSubtitle.text = "Your phone is not verified yet"
            } else {
                binding!!.verifyPhone.visibility = View.GONE
                binding!!.verifyPhoneSubtitle.text = "$userName's phone is not verified"
                binding!!.verifyPhone.isEnabled = false
                binding!!.verifyPhone.isClickable = false
                binding!!.verifyPhoneIcon.setImageResource(R.drawable.trust_incomplete)
            }
        }

        if (isMe) {
            binding!!.trustScoreText.text = "Your trust score is " + resp.user.points
            // Only a score of exactly 100 counts as full. For example, at 80 the owner sees the
            // improve button and no full-score view, while another viewer sees neither.
            if (resp.user.points == 100) {
                binding!!.improveScoreButton.visibility = View.GONE
                binding!!.fullScoreView.visibility = View.VISIBLE
            } else {
                binding!!.improveScoreButton.visibility = View.VISIBLE
                binding!!.fullScoreView.visibility = View.GONE
            }
        } else {
            binding!!.trustScoreText.text = resp.user.name + "'s trust score is " + resp.user.points
            binding!!.improveScoreButton.visibility = View.GONE
            if (resp.user.points == 100) {
                binding!!.fullScoreView.visibility = View.VISIBLE
            } else {
                binding!!.fullScoreView.visibility = View.GONE
            }
        }

        // Reassigned on every bind. The host activity's layout must contain app_bar_layout,
        // because the lookup result is used without a null check.
        binding!!.improveScoreButton.setOnClickListener {
            expanded = !expanded
            requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout)
                .setExpanded(expanded, true)
        }

        binding!!.expandButton.setOnClickListener {
            expanded = !expanded
            requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout)
                .setExpanded(expanded, true)
        }

        if (state.isHasProfilePicture) {
            binding!!.profilePictureCheck.visibility = View.VISIBLE
            binding!!.addProfilePicture.visibility = View.GONE
        } else {
            if (isMe) {
                binding!!.profilePictureCheck.visibility = View.GONE
                binding!!.addProfilePicture.visibility = View.VISIBLE
            } else {
                binding!!.profilePictureCheck.visibility = View.VISIBLE
                binding!!.addProfilePicture.visibility = View.GONE
                binding!!.profilePictureCheck.setImageResource(R.drawable.inc_trust_point_ic)
            }
        }

        if (state.isBasicInfo) {
            binding!!.basicInfoCheck.visibility = View.VISIBLE
            binding!!.addBasicInfo.visibility = View.GONE
        } else {
            if (isMe) {
                binding!!.basicInfoCheck.visibility = View.GONE
                binding!!.addBasicInfo.visibility = View.VISIBLE
            } else {
                binding!!.basicInfoCheck.visibility = View.VISIBLE
                binding!!.addBasicInfo.visibility = View.GONE
                binding!!.basicInfoCheck.setImageResource(R.drawable.inc_trust_point_ic)
            }
        }

        if (state.isProfileInfo) {
            binding!!.profileInfoCheck.visibility = View.VISIBLE
            binding!!.addProfileInfo.visibility = View.GONE
        } else {
            if (isMe) {
                binding!!.profileInfoCheck.visibility = View.GONE
                binding!!.addProfileInfo.visibility = View.VISIBLE
            } else {
                binding!!.profileInfoCheck.visibility = View.VISIBLE
                binding!!.addProfileInfo.visibility = View.GONE
                binding!!.profileInfoCheck.setImageResource(R.drawable.inc_trust_point_ic)
            }
        }

        if (state.isInterestAndAbout) {
            binding!!.interestAboutCheck.visibility = View.VISIBLE
            binding!!.addInterestAbout.visibility = View.GONE
        } else {
            if (isMe) {
                binding!!.interestAboutCheck.visibility = View.GONE
                binding!!.addInterestAbout.visibility = View.VISIBLE
            } else {
                binding!!.interestAboutCheck.visibility = View.VISIBLE
                binding!!.addInterestAbout.visibility = View.GONE
                binding!!.interestAboutCheck.setImageResource(R.drawable.inc_trust_point_ic)
            }
        }

        if (state.isPhoneVerified) {
            binding!!.phoneCheck.visibility = View.VISIBLE
            binding!!.addPhone.visibility = View.GONE
        } else {
            if (isMe) {
                binding!!.phoneCheck.visibility = View.GONE
                binding!!.addPhone.visibility = View.VISIBLE
            } else {
                binding!!.phoneCheck.visibility = View.VISIBLE
                binding!!.addPhone.visibility = View.GONE
                binding!!.phoneCheck.setImageResource(R.drawable.inc_trust_point_ic)
            }
        }

        // The social row counts as done if any one of Facebook, Google or LinkedIn is linked.
        if (state.isFacebook || state.isGoogle || state.isLinkedin) {
            binding!!.socialCheck.visibility = View.VISIBLE
            binding!!.addSocial.visibility = View.GONE
        } else {
            if (isMe) {
                binding!!.socialCheck.visibility = View.GONE
                binding!!.addSocial.visibility = View.VISIBLE
            } else {
                binding!!.socialCheck.visibility = View.VISIBLE
                binding!!.addSocial.visibility = View.GONE
                binding!!.socialCheck.setImageResource(R.drawable.inc_trust_point_ic)
            }
        }
    }

    /**
     * Drops the view references, because the fragment instance can outlive its view, for example
     * on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passing the result to callbackManager is what delivers the Facebook login result to the
        // callback registered in loginWithFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls skip any tracker that was never created.
        accessTokenTracker?.stopTracking()
        profileTracker?.stopTracking()
    }

    companion object {
        /**
         * The ID token is appended directly as the query value.
         */
        private const val tokenInfoUrl = "https://www.googleapis.com/oauth2/v3/tokeninfo?id_token="

        /** The Trust page of the profile pager; the profile comes from the activity's view model. */
        fun newInstance(user: User?, isOtherUser: Boolean, countryList: CountryList?): TrustFragment =
            TrustFragment().apply {
                // Kept in the arguments Bundle so the values survive fragment recreation. user and
                // countryList go in as Serializable values.
                arguments = Bundle().apply {
                    putSerializable("user", user)
                    putBoolean("isOtherUser", isOtherUser)
                    putSerializable("countryList", countryList)
                }
            }
    }
}
