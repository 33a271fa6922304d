/*
 * Shows one user's profile, either the signed-in user's own or another user's, and lets the viewer
 * change their own pictures, connect with or message another user, block them, or share their
 * profile. onCreate reads the launch extras, sets up the tab pager, asks ProfileViewModel to load
 * a profile by id, by slug or as the own profile, and then observes what getProfile() delivers.
 * Each delivered profile is copied into activity fields such as userId, userName, userPic, slug,
 * payButton and connected. The click handlers read those fields later, so they always act on the
 * most recently loaded profile. Outcomes go back to the launching screen through setResult, with
 * "action", "pos" and "user_id" extras.
 */
package com.soltelin.gaffl.profile.updated

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.service.Base64Encoder
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.AvatarImageFactory
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.databinding.ProfileBinding
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.service.NotificationService
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.adapter.ProfilePagerAdapter
import com.soltelin.gaffl.profile.services.MediaPickerHelper
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.tools.ImageViewerDialog
import com.soltelin.gaffl.tools.PreferenceHelper
import com.soltelin.gaffl.utility.UserReportService
import com.soltelin.gaffl.verification.VerificationActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import es.dmoral.toasty.Toasty
import java.util.ArrayList
import okhttp3.MultipartBody

/**
 * The fields below are shared by onCreate's listeners, the profile observer, the activity-result
 * callbacks and the action methods, all of which run on the main thread.
 */
class ProfileActivity : ProfileBaseActivity() {

    /**
     * Assigned first thing in onCreate; being lateinit, any access before that would throw.
     */
    private lateinit var binding: ProfileBinding
    private lateinit var prefs: SharedPreferences
    /**
     * The caller's list position, echoed back under "pos" in result intents. It stays null only
     * when the activity is started without extras, because getInt returns 0 for a missing key.
     */
    private var position: Int? = null
    /**
     * Starts from the "userID" extra and is overwritten by every loaded profile. A value of 0
     * means the user is not yet known, and it steers both the loading path and the connect path.
     */
    private var userId: Int = 0
    /**
     * Decides which profile is loaded, which buttons the observer shows, and whether the block
     * menu item is visible.
     */
    private var otherUser: Boolean = false
    /**
     * Mirrors profile.user.isConnected, and is also set to true after a successful connect dialog.
     * onConnectClick uses it to choose between messaging and connecting.
     */
    private var connected: Boolean = false
    /**
     * When this is true and the users are connected, tapping Message just finishes, returning to
     * the screen underneath.
     */
    private var fromChat: Boolean = false
    /**
     * Comes from the extras and is then replaced by the loaded profile's slug. It is used as the
     * loading fallback, in analytics bundles and in the share link.
     */
    private var slug: String? = null
    /**
     * Selects which image a picker result targets: true for the profile picture, false for the
     * cover. The button listeners set it before launching the picker, and uploadImage and its
     * upload callback read it.
     */
    private var profileImageEdit: Boolean = false
    /**
     * These values stay empty until the first profile arrives and are then set by the observer.
     */
    private var userPic: String = String()
    private var userName: String = String()
    private var coverPicture: String = String()
    /**
     * Copied from profile.user.isPayButton. When true, connecting goes through the payment screen.
     * It defaults to true until the first profile arrives.
     */
    private var payButton: Boolean = true

    // --- ViewModel ---
    private val viewModel: ProfileViewModel by viewModels()

    // --- Activity result launchers ---
    private val photoPicker: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: $uri")
                // uploadImage reads profileImageEdit at this moment to decide whether the picked
                // image replaces the profile picture or the cover.
                uploadImage(uri)
            } else {
                // A cancelled pick changes nothing, and profileImageEdit keeps whatever value the
                // last button set.
                Log.d("PhotoPicker", "No media selected")
            }
        }

    /**
     * Launches the intent prepared by PaymentDataLoader. On RESULT_OK it forwards a "block" or
     * "connect" action to this activity's own caller, with pos and user_id, and finishes. A
     * cancel, or any other action value, leaves the profile open.
     */
    private val actionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val action = result.data!!.getStringExtra("action")
                if (action == "block") {
                    val data = Intent()
                    data.putExtra("action", "block")
                    data.putExtra("pos", position)
                    data.putExtra("user_id", userId)
                    setResult(RESULT_OK, data)
                    finish()
                } else if (action == "connect") {
                    val data = Intent()
                    data.putExtra("action", "connect")
                    data.putExtra("pos", position)
                    data.putExtra("user_id", userId)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }

    /**
     * Indexed by tab position in the TabLayoutMediator callback, so the pager must not expose more
     * than these four pages or the lookup throws.
     */
    private val tabTitles = listOf("About", "Trust", "Photos", "Trips")
    /**
     * The list handed to the image viewer. The tap handlers replace it with a new one-element list
     * before showing the viewer, while the observer appends to the current list.
     */
    private var pics = ArrayList<String>()
    /**
     * Circle crop, full disk caching, placeholder and error drawables, and high priority. The
     * initial profile picture load and both post-upload loads share these options.
     */
    private val requestOptions: RequestOptions =
        RequestOptions().circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .priority(Priority.HIGH)

    /**
     * The load is requested before the observer is attached, so the first profile reaches the UI
     * once observe() delivers the value that getProfile() holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = PreferenceHelper.getPref()
        prefs.getString("user_id", HomeActivity.currentUserId.toString())

        // --- Draw system bar backgrounds and tint the navigation bar ---
        window.apply {
            // Lets the window draw the system bar backgrounds itself, which navigationBarColor
            // needs in order to take effect.
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = getColor(R.color.image_background)
        }

        // The toolbar becomes the action bar, so onCreateOptionsMenu inflates the block and share
        // items into it.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The up indicator is replaced with the menu_vertical drawable, and the title is
            // hidden.
            setHomeAsUpIndicator(R.drawable.menu_vertical)
            setDisplayShowTitleEnabled(false)
        }

        // Without extras the defaults stay in place (userId 0, otherUser false), so the own
        // profile is loaded.
        intent.extras?.let { extras ->
            userId = extras.getInt("userID")
            otherUser = extras.getBoolean("isOtherUser")
            slug = extras.getString("slug")
            fromChat = extras.getBoolean("isChat")
            // Bundle.getInt yields 0 for a missing "pos", so position becomes 0 rather than
            // staying null.
            position = extras.getInt("pos")
            val notiId = extras.getInt("noti_id")
            // A non-zero noti_id means the screen was opened from a notification, which is then
            // marked as read. A value of 0 means there is no notification.
            if (notiId != 0) {
                NotificationService().markAsRead(notiId)
            }
        }

        binding.viewPager.adapter = ProfilePagerAdapter(supportFragmentManager, lifecycle)

        // attach() creates the tabs, which is why the font loop below must run after it; before
        // attach, tabCount would be 0.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()

        // --- Apply Poppins font using ResourcesCompat ---
        for (i in 0 until binding.tabLayout.tabCount) {
            // The font is resolved once per tab, and a tab whose font resolves to null keeps its
            // default typeface.
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                val typeface = ResourcesCompat.getFont(this, R.font.poppins)
                if (typeface != null) {
                    tab.applyTypeface(typeface)
                }
            }
        }

        // Another user is loaded by id when the id is non-zero, and by slug otherwise. For
        // example, userID=0, isOtherUser=true, slug="abc" calls loadProfileBySlug("abc"). When
        // both are missing, nothing is loaded.
        if (otherUser) {
            if (userId != 0) {
                loadProfileById(userId)
            } else {
                slug?.let { loadProfileBySlug(it) }
            }
        } else {
            loadOwnProfile()
        }

        // Routing through the dispatcher makes the toolbar back button and system back run the
        // same callback below.
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(this) {
            // Make the window touchable again before leaving
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // When no other activity of this task sits beneath, AuthActivity is started in a new
            // task before finishing, so leaving the profile does not close the app.
            if (this@ProfileActivity.isTaskRoot) {
                val intent = Intent(
                    this@ProfileActivity,
                    AuthActivity::class.java
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                this@ProfileActivity.startActivity(intent)
                this@ProfileActivity.finish()
            } else {
                this@ProfileActivity.finish()
            }
        }

        // Runs for each delivered profile, including the reloads triggered by an upload or by the
        // persona sheet, and refreshes both the fields and the views.
        viewModel.getProfile().observe(this) { profile ->

            userId = profile.user.id
            userName = profile.user.name
            userPic = profile.user.picture
            coverPicture = profile.user.coverPicture
            slug = profile.user.slug

            // Another user's profile hides the editing controls and the membership and persona
            // buttons and shows the connect button; the own profile does the reverse.
            if (otherUser) {
                binding.profileImageEditButton.visibility = View.GONE
                binding.ownProfileSection.visibility = View.GONE
                binding.photosCountText.visibility = View.VISIBLE
                // Shows the photo count with a plus sign, so 12 photos display as "12+".
                binding.photosCountText.text = "${profile.user.photos.size}+"

                if (profile.user.isConnected) {
                    connected = true
                    binding.connectButton.text = "Message"
                } else {
                    connected = false
                    binding.connectButton.text = "Connect"
                }
                binding.membershipButton.visibility = View.GONE
                binding.connectButton.visibility = View.VISIBLE
                binding.personaInfoButton.visibility = View.GONE
            } else {
                binding.photosCountText.visibility = View.GONE
                binding.ownProfileSection.visibility = View.VISIBLE
                binding.profileImageEditButton.visibility = View.VISIBLE
                binding.membershipButton.visibility = View.VISIBLE
                binding.connectButton.visibility = View.GONE
                binding.personaInfoButton.visibility = View.VISIBLE
            }
            payButton = profile.user.isPayButton

            binding.nameText.text = profile.user.name
            // A null or empty headline hides the view only for other users. On the own profile the
            // view stays visible with whatever text it already had.
            if (profile.user.headline != null && profile.user.headline.isNotEmpty()) {
                binding.headlineText.text = profile.user.headline
            } else if (otherUser) {
                binding.headlineText.visibility = View.GONE
            }
            binding.aboutText.text = profile.user.about
            binding.pointsText.text = "${profile.user.points} Points"

            // Only an unverified badge gets a click listener, which opens verification.
            if (profile.user.status.isIdVerified) {
                binding.verifiedBadge.setImageResource(R.drawable.profile_verified)
            } else {
                binding.verifiedBadge.setImageResource(R.drawable.profile_unverified)
                binding.verifiedBadge.setOnClickListener { openVerification() }
            }

            val bundle = Bundle().also {
                it.putString("screen_name", "ROAMLY | ${profile.user.name}'s Profile")
            }
            // Logs a screen_view event whose screen name includes the profile owner's name.
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle)

            // Using the application context ties this request to the application's lifecycle
            // rather than the activity's.
            Glide.with(MyApp.instance.applicationContext)
                .load(profile.user.picture)
                .apply(requestOptions)
                .into(binding.profileImage)

            val uri = Uri.parse(profile.user.coverPicture)
            // The cover is shown through a controller built by AvatarImageFactory from the parsed
            // URI, not through Glide.
            binding.coverImage.controller = AvatarImageFactory.buildController(uri)

            // Each delivered profile appends one URL to pics, the profile picture or the cover
            // depending on profileImageEdit.
            if (profileImageEdit) {
                pics.add(profile.user.picture)
            } else {
                pics.add(profile.user.coverPicture)
            }
        }

        binding.coverImage.setOnClickListener {
            pics = ArrayList()
            pics.add(coverPicture)
            showPhotoViewer(pics)
        }

        // For another user this only views the cover. On the own profile it clears
        // profileImageEdit before picking, so the upload sends the cover field.
        binding.coverButton.setOnClickListener {
            if (otherUser) {
                pics = ArrayList()
                pics.add(coverPicture)
                showPhotoViewer(pics)
            } else {
                profileImageEdit = false
                MediaPickerHelper.pickImage(photoPicker)
            }
        }

        // Setting the flag before launching the picker makes the upload target the profile
        // picture.
        binding.profileImageEditButton.setOnClickListener {
            profileImageEdit = true
            MediaPickerHelper.pickImage(photoPicker)
        }

        binding.profileImage.setOnClickListener {
            pics = ArrayList()
            pics.add(userPic)
            showPhotoViewer(pics)
        }

        // Switches to the tab at index 1 through selectPhotosTab.
        binding.pointsText.setOnClickListener {
            selectPhotosTab()
        }

        binding.membershipButton.setOnClickListener {
            val intent =
                Intent(
                    this,
                    PaymentChoiceActivity::class.java
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // PaymentDataLoader fills the intent. A ModalData that reports an active membership
            // opens the persona sheet in place; otherwise the payment screen is started with the
            // filled intent.
            PaymentDataLoader().loadPaymentData(intent) { data: Intent ->
                val modalData =
                    data.getSerializableExtra("data") as ModalData?
                if (modalData != null && modalData.membershipStatus.hasMembership) {
                    val modalBottomSheet =
                        PersonaInfoBottomSheet(userId) { res ->
                            if (res) {
                                // Only a true result from the sheet reloads the profile, and that
                                // reload reaches the observer again.
                                viewModel.reloadProfile()
                            }
                        }
                    modalBottomSheet.show(
                        supportFragmentManager,
                        "ModalBottomSheet"
                    )
                } else {
                    startActivity(data)
                }
            }
        }

        binding.personaInfoButton.setOnClickListener {
            val modalBottomSheet =
                PersonaInfoBottomSheet(userId) { res ->
                    if (res) {
                        viewModel.reloadProfile()
                    }
                }
            modalBottomSheet.show(
                supportFragmentManager,
                "ModalBottomSheet"
            )
        }

        // All connect and message logic lives in onConnectClick.
        binding.connectButton.setOnClickListener {
            onConnectClick()
        }
    }

    // ---------------------------------------------------------------------
    // Logic
    // ---------------------------------------------------------------------

    private fun loadOwnProfile() {
        viewModel.loadMyProfile()
    }

    private fun loadProfileById(id: Int) {
        // The numeric id is turned into a string and sent through the same loader as a slug.
        viewModel.loadProfileWithSlug(id.toString())
    }

    private fun loadProfileBySlug(s: String) {
        viewModel.loadProfileWithSlug(s)
    }

    /**
     * Disables the button for 500 ms to absorb repeated taps. The branches are: connected and
     * fromChat finishes; connected opens the chat; not connected with payButton opens payment; not
     * connected without payButton connects directly when userId is known; otherwise a toast asks
     * the user to reload.
     */
    private fun onConnectClick() {
        binding.connectButton.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            binding.connectButton.isEnabled = true
        }, 500)
        // Marks the profile page as the current screen in ScreenModel before any navigation.
        ScreenModel.setTripPage(false)
        ScreenModel.setHomePage(false)
        ScreenModel.setProfilePage(true)

        if (connected) {
            if (fromChat) {
                finish()
            } else {
                val bundle = Bundle()
                bundle.putString("list_type", "profile")
                bundle.putString("link_url", slug)
                bundle.putString("connect_with", userId.toString())
                FirebaseAnalytics.getInstance(binding.connectButton.context).logEvent("message", bundle)

                // A null result opens nothing. Only the room id and userId are passed to
                // ChatActivity; name and picture are read but not forwarded.
                ChatRoomService.fetchChatRoom(userId) { data ->
                    if (data != null) {
                        val name = data.getString("name")
                        val picture = data.getString("picture")
                        val i = data.getInt("chatroomId")
                        startActivity(
                            Intent(
                                this,
                                ChatActivity::class.java
                            )
                                .putExtra("operation", 111)
                                .putExtra("other_user_id", userId)
                                .putExtra("type", "private")
                                .putExtra("room_id", i)
                                .putExtra("section", "profile")
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        )
                    }
                }
            }
        } else {
            if (payButton) {
                val bundle = Bundle()
                bundle.putString("list_type", "profile")
                bundle.putString("link_url", slug)
                bundle.putString("connect_with", userId.toString())
                FirebaseAnalytics.getInstance(binding.connectButton.context).logEvent("connect", bundle)
                val intent = Intent(
                    this,
                    PaymentChoiceActivity::class.java
                )
                    .putExtra("user_id", userId)
                    .putExtra("section", "profile")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // The filled payment intent is launched through actionLauncher, so its result can
                // finish this screen with a "connect" or "block" action.
                PaymentDataLoader().loadPaymentData(intent) { data ->
                    actionLauncher.launch(data)
                }
            } else {
                if (userId != 0) {
                    val bundle = Bundle()
                    bundle.putString("list_type", "profile")
                    bundle.putString("connect_with", userId.toString())
                    bundle.putString("link_url", slug)
                    FirebaseAnalytics.getInstance(this).logEvent("connect", bundle)
                    // A success dialog appears only when "response" is true and "chatroom_id" is
                    // non-zero. In every other case the button simply returns after its 500 ms
                    // lock.
                    ConnectDialogs.loadChatRoomBundle(userId) { data ->
                        val res = data.getBoolean("response")
                        val chatId = data.getInt("chatroom_id")
                        if (res) {
                            if (chatId != 0) {
                                ConnectDialogs.showPaymentSuccessDialog(
                                    this,
                                    chatId,
                                    userPic,
                                    userName
                                ) {
                                    // The dialog callback switches the button to Message and sets
                                    // connected, so the next tap opens the chat. It records a
                                    // "connect" result without finishing, so the caller receives
                                    // it whenever the user leaves.
                                    binding.connectButton.text = "Message"
                                    connected = true
                                    val data = Intent()
                                    data.putExtra("action", "connect")
                                    data.putExtra("pos", position)
                                    data.putExtra("user_id", userId)
                                    setResult(RESULT_OK, data)
                                }
                            }
                        }
                    }
                } else {
                    Toasty.info(
                        this,
                        "Please reload profile page!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Reads the whole picked file into memory and sends it base64-encoded, with a
     * data:image/png;base64 prefix whatever the file's real type. The form field is
     * user[profile_image] or user[cover_image], and only the matching progress view is shown.
     */
    private fun uploadImage(uri: Uri) {
        val requestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM)

        val inputStream = contentResolver.openInputStream(uri)
        var bytes: ByteArray? = null

        if (profileImageEdit) {
            binding.profileImageProgress.visibility = View.VISIBLE
            bytes = inputStream?.readBytes()
            requestBody.addFormDataPart(
                "user[profile_image]",
                "data:image/png;base64," + Base64Encoder.encode(bytes!!)
            )
        } else {
            binding.coverImageProgress.visibility = View.VISIBLE
            bytes = inputStream?.readBytes()
            requestBody.addFormDataPart(
                "user[cover_image]",
                "data:image/png;base64," + Base64Encoder.encode(bytes!!)
            )
        }
        // The stream is closed after both branches have finished reading it.
        inputStream?.close()

        // On success the profile is reloaded and the local URI is shown straight away without
        // waiting for the reload. On failure both progress views are hidden and a toast is shown.
        ProfileService.uploadPhoto(requestBody.build()) { data ->
            if (data != null && data.isSuccess) {
                // profileImageEdit is read again here at callback time, so it decides which view
                // gets the local image.
                viewModel.reloadProfile()
                if (profileImageEdit) {
                    binding.profileImageProgress.visibility = View.GONE
                    Glide.with(MyApp.instance.applicationContext)
                        .load(uri)
                        .apply(requestOptions)
                        .into(binding.profileImage)
                } else {
                    binding.coverImageProgress.visibility = View.GONE
                    Glide.with(MyApp.instance.applicationContext)
                        .load(uri)
                        .apply(requestOptions)
                        .into(binding.coverImage)
                }
            } else {
                binding.profileImageProgress.visibility = View.GONE
                binding.coverImageProgress.visibility = View.GONE
                Toast.makeText(
                    MyApp.instance,
                    "something went wrong! try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Removes any earlier "dialog" fragment and shows the viewer in the same transaction. Adding
     * it to the back stack means Back dismisses the viewer before the activity.
     */
    private fun showPhotoViewer(pics: ArrayList<String>) {
        val args = Bundle().apply {
            putBoolean("notAlertDialog", true)
            putBoolean("fullScreen", true)
            putStringArrayList("pics", pics)
        }
        val dialog = ImageViewerDialog().apply {
            arguments = args
        }
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        prev?.let { ft.remove(it) }
        ft.addToBackStack(null)
        dialog.show(ft, "dialog")
    }

    private fun selectPhotosTab() {
        val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(1)
        binding.tabLayout.selectTab(tab)
        // The tab selection and the page change are both applied, the page change animated.
        binding.viewPager.setCurrentItem(1, true)
    }

    /**
     * Finishes the profile after starting verification, and tells VerificationActivity it was
     * opened from the profile through "track_back".
     */
    private fun openVerification() {
        val intent = Intent(
            this,
            VerificationActivity::class.java
        )
        intent.putExtra("track_back", "profile")
        startActivity(intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.profile_toolbar_menu, menu)
        return true
    }

    /**
     * Both handled items return true to consume the click; anything else goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_block -> {
                showBlockDialog()
                true
            }

            R.id.action_share -> {
                shareProfile(slug)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val block = menu?.findItem(R.id.action_block)
        // The block item is visible only on another user's profile.
        block?.isVisible = otherUser
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Builds a plain-text share whose subject names the user and whose text is the profile link. A
     * null slug is printed as the text null by the string template.
     */
    fun shareProfile(slug: String?) {
        val profileLink = "https://www.roamly.example/users/$slug"

        val sendIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Hey! Check out this traveler " + userName + " on ROAMLY.\n https://play.google.com/store/apps/details?id=com.soltelin.gaffl"
                )
                putExtra(Intent.EXTRA_TEXT, profileLink)
                type = "text/plain"
            }

        // The chooser is titled with the user's name.
        val s = Intent.createChooser(sendIntent, userName)

        startActivity(s)
    }

    // --- Typeface + TabLayout extension ---
    private fun TabLayout.Tab.applyTypeface(typeface: Typeface) {
        // Walks only the direct children of the tab's view and sets the typeface on those that are
        // TextViews.
        val tabsCount = this.view.childCount
        for (i in 0 until tabsCount) {
            val child = this.view.getChildAt(i)
            if (child is TextView) {
                child.typeface = typeface
            }
        }
    }

    /**
     * Builds a non-cancelable dialog from block_layout, so only its two buttons close it. The
     * reason text is inserted into the title, hint and helper views before the dialog is shown.
     */
    private fun showBlockDialog() {
        val builder: MaterialAlertDialogBuilder
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val dialogContent: View =
            inflater.inflate(R.layout.block_layout, null, false)

        val title: String = "Block $userName?"
        val hintText: String = "Please write a short note why you are blocking $userName"
        val helperText: String =
            "You will not be able to see each other’s trips, local listing, messages, or any other content or actions anymore. You can always unblock $userName from settings."

        val heading: TextView = dialogContent.findViewById(R.id.title)
        heading.text = title

        val reasonTitle: TextView = dialogContent.findViewById(R.id.title_view)
        reasonTitle.text = hintText

        val reasonNote: TextView = dialogContent.findViewById(R.id.note_view)
        reasonNote.text = helperText

        val reasonText: EditText = dialogContent.findViewById(R.id.reason_text_field)
        val cancelBtn: MaterialButton = dialogContent.findViewById(R.id.cancel_btn)
        val blockBtn: MaterialButton = dialogContent.findViewById(R.id.block_btn)

        builder = MaterialAlertDialogBuilder(this)
            .setView(dialogContent)
            .setCancelable(false)

        val dialog = builder.show()

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        blockBtn.setOnClickListener {
            // Requires at least six characters: "spam" (4) shows a toast and leaves the dialog
            // open. After a valid send the dialog closes at once, and the outcome arrives later in
            // showStatus.
            if (reasonText.text.length > 5) {
                UserReportService().blockUser(
                    { status ->
                        showStatus(status)
                    },
                    userId,
                    reasonText.text.toString()
                )
                dialog.dismiss()
            } else {
                Toasty.info(
                    MyApp.instance,
                    "write more characters",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * On success a notice is shown, and its Ok button returns RESULT_OK without a data intent, so
     * the caller gets no action, pos or user_id extras. On failure only a toast is shown and the
     * profile stays open.
     */
    private fun showStatus(res: Boolean) {
        if (res) {
            val builder =
                MaterialAlertDialogBuilder(this)
                    .setTitle("Notice")
                    .setMessage(
                        "This user has been blocked. " +
                                "You won't see any of the content of this user." +
                                "You can unblock again from settings."
                    )
                    .setPositiveButton(
                        "Ok",
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            setResult(RESULT_OK)
                            finish()
                        }
                    )
            builder.show()
        } else {
            Toast.makeText(
                MyApp.instance,
                "something went wrong! try again later.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
