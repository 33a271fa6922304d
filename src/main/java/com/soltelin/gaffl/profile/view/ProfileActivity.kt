/*
 * Shows a traveler profile screen for either the signed-in user or another user, who is loaded by
 * id or by slug through ProfileViewModel LiveData. onCreate binds the views, blocks all touches
 * with FLAG_NOT_TOUCHABLE, starts the matching load and arms a 10-second check that opens a
 * no-internet dialog if the progress bar is still showing. Each load observer fills the header
 * and, DELAY_MS later, builds the three tabs and observes loadedState, which lifts the touch block
 * and hides the progress bar. For another user, the connect button either opens chat, launches
 * payment or creates a chat room. Connect and block outcomes go back to the caller through
 * setResult with action, pos and user_id.
 */
package com.soltelin.gaffl.profile.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.service.NotificationService
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.adapter.TabPagerAdapter
import com.soltelin.gaffl.profile.model.CountryList
import com.soltelin.gaffl.profile.model.PhoneResponse
import com.soltelin.gaffl.profile.model.User
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.repository.ProfileApi
import com.soltelin.gaffl.profile.repository.ProfileRepository
import com.soltelin.gaffl.profile.updated.UserInfoFragment
import com.soltelin.gaffl.profile.viewmodel.ProfileViewModel
import com.soltelin.gaffl.profile.viewmodel.ProfileViewModelFactory
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.review.ReviewDialogFragment
import com.soltelin.gaffl.review.ReviewEligibilityChecker
import com.soltelin.gaffl.review.model.Eligibility
import com.soltelin.gaffl.settings.SettingsActivity
import com.soltelin.gaffl.tools.BlurUtil
import com.soltelin.gaffl.tools.ImageGalleryFragment
import com.soltelin.gaffl.tools.NetworkUtils
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.tools.StatusBarUtils
import com.soltelin.gaffl.utility.UserBlocker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import es.dmoral.toasty.Toasty
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileActivity : AppCompatActivity() {

    /**
     * Holds the last User delivered by any of the three load observers and is null until then;
     * setupPagerAdapter, openChatRoom, onProfilePicClick and updateUserProfile dereference it with
     * !!.
     */
    private var user: User? = null
    /**
     * Assigned only by saveProfileEdits and updateUserProfile, so reading either lateinit before
     * an edit throws UninitializedPropertyAccessException.
     */
    private lateinit var userName: String
    private lateinit var headline: String
    private var displayName: String? = null
    /**
     * Comes from the "userID" extra and is 0 when absent; loadOtherUserBySlug overwrites it with
     * the loaded user's id. The paid broadcast and performConnect both treat 0 as an id that is
     * not yet known.
     */
    private var userId: Int = 0
    private var pictureUrl: String? = null
    /**
     * Set from UserSendModel in setupToolbar; the value 125 keeps the floating button hidden and
     * turns on the home display in the action bar.
     */
    private var screenValue: Int = 0
    /**
     * Comes from the "slug" extra. When it is null, another user is loaded by id instead. The id
     * and own-profile loads replace it with user.slug, and it is the path passed to shareProfile.
     */
    private var slug: String? = null
    private var isOtherUser: Boolean = false
    /**
     * Chooses the branch in performConnect: true opens chat, and false goes through payment or
     * chat-room creation. It is set by the load observers and by onChatRoomCreated.
     */
    private var isConnected = false
    /**
     * Copied from user.isPayButton; when the user is not connected, a true value routes a connect
     * click to PaymentChoiceActivity.
     */
    private var payButtonEnabled = false
    /**
     * When the user is already connected and this is true, a connect click only finishes the
     * activity.
     */
    private var isChat = false
    /**
     * The "pos" extra, echoed back unchanged as "pos" in every result intent this activity sets.
     */
    private var position: Int = 0

    private var preferences: SharedPreferences? = null
    private var httpClient: OkHttpClient? = null
    private var picasso: Picasso? = null

    private var profileNameView: TextView? = null
    private var headlineView: TextView? = null
    private var pointsView: TextView? = null
    private lateinit var profilePic: ImageView
    private lateinit var progressBar: ProgressBar
    private var verifiedIcon: ImageView? = null
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var floatingActionButton: FloatingActionButton
    private lateinit var editNameButton: Button
    private var collapsedButton: Button? = null
    private var expandedButton: Button? = null
    private lateinit var connectButton: Button
    private lateinit var officialTag: TextView

    private lateinit var toolbar: Toolbar
    private lateinit var actionBar: ActionBar
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    /**
     * Assigned in onCreateOptionsMenu; the delayed runnable in loadOtherUserById writes its title,
     * so the menu must exist by then.
     */
    private lateinit var connectMenuItem: MenuItem
    private var blockMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null

    private var viewPager: ViewPager? = null
    private lateinit var tabLayout: TabLayout
    private var pagerAdapter: TabPagerAdapter? = null

    private var blockDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Assigned by buildBlockDialog; the only callers of dismiss are the dialog's own buttons, so
     * it is always initialized when read.
     */
    private lateinit var blockDialog: AlertDialog

    private var viewModel: ProfileViewModel? = null
    /**
     * A main-looper handler that checkReviewTimer and scheduleReviewRunnable both recreate;
     * onPause cancels reviewRunnable only on the instance held last, which is the one it was
     * posted to.
     */
    private var handler: Handler? = null
    /**
     * Created at the end of onCreate, before onResume can post it.
     */
    private var reviewRunnable: Runnable? = null

    /**
     * Starts as an empty CountryList and is replaced by the network body in fetchCountryList. Tab
     * fragments get whichever value is present when setupTabs runs.
     */
    private var countryList: CountryList? = null
    private var profileListener: ProfileListener? = null
    private var actionListener: ActionListener? = null
    /**
     * Registered in onCreate and used by launchPayment; its results arrive in
     * handleActivityResult.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onBackPressed() { super.onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Must be set before fetchCountryList and the load observers run, since they read it with
        // !!.
        preferences = PrefsHelper.getAppPreferences()

        viewModel = ViewModelProvider(
            this,
            ProfileViewModelFactory(application, ProfileRepository(application))
        ).get(ProfileViewModel::class.java)

        // Placeholder until the network response in fetchCountryList replaces it.
        countryList = CountryList()

        // Runs before the floating-button check below, because it is what sets screenValue.
        setupToolbar()

        profilePic = findViewById(R.id.cover_pic)
        headlineView = findViewById(R.id.title)
        profileNameView = findViewById(R.id.title_profile)
        pointsView = findViewById(R.id.points)
        appBarLayout = findViewById(R.id.app_bar_layout)
        floatingActionButton = findViewById(R.id.fab_profile_ok)
        progressBar = findViewById(R.id.progressBarID)
        progressBar.indeterminateTintList =
            ColorStateList.valueOf(this.getColor(R.color.colorGafflRed))
        editNameButton = findViewById(R.id.basic_info_edit_button)
        verifiedIcon = findViewById(R.id.verified_status)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar)

        connectButton = findViewById(R.id.connect_btn)

        officialTag = findViewById(R.id.gaffl_official_tag)

        val spanString = SpannableString("from WANDERLY")
        // The underline covers the whole text, from index 0 to its length.
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)

        httpClient = OkHttpClient()
        val dispatcher = httpClient!!.dispatcher


        // Builds a Picasso instance whose downloads go through httpClient.
        picasso = Picasso.Builder(this)
            .downloader(OkHttp3Downloader(httpClient!!))
            .build()

        setupStatusBar()

        val window = window
        // The window must draw system bar backgrounds for the navigationBarColor set below to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.navigationBarColor = getColor(R.color.image_background)

        // Runs in parallel with the profile load; neither waits for the other.
        fetchCountryList()

        // Without extras the defaults stay: userId 0 and isOtherUser false, so the own profile is
        // loaded.
        if (intent.extras != null) {
            userId = intent.extras!!.getInt("userID")
            isOtherUser = intent.extras!!.getBoolean("isOtherUser")
            slug = intent.extras!!.getString("slug")
            isChat = intent.extras!!.getBoolean("isChat")
            position = intent.extras!!.getInt("pos")

            // getInt returns 0 for a missing key, so only a non-zero noti_id is reported to
            // trackAppPush.
            val noti_id = intent.extras!!.getInt("noti_id")
            if (noti_id != 0){
                NotificationService().trackAppPush(noti_id)
            }


        }

        officialTag.text = spanString

        editNameButton.setOnClickListener { onEditNameClick(it) }
        profilePic.setOnClickListener { onProfilePicClick(it) }

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout!!, verticalOffset
            )
        })

        // All touches are ignored until observeLoadState sees true, or until loadOwnUserData's
        // observer clears the flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // Picks the load path: another user by slug when one was passed, otherwise by id; the
        // signed-in user when isOtherUser is false. handleRetry repeats the same choice.
        if (isOtherUser) {

            if (slug == null) {
                loadOtherUserById(userId)
            } else {
                loadOtherUserBySlug(slug!!)
            }

        } else {
            loadOwnUserData()
        }

        // Unregistered in onDestroy, so the receiver lives exactly as long as this activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(profileReceiver, IntentFilter("PROFILE_INTENT"))
        // registerForActivityResult has to be called before the activity is started, which holding
        // it in onCreate satisfies.
        this.activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> handleActivityResult(result) }


        val handler = Handler()
        // Ten seconds after creation, checkLoadTimeout shows the no-internet dialog if the
        // progress bar is still visible.
        handler.postDelayed({ checkLoadTimeout() }, 10000)
        // onAppBarOffsetChanged keeps the same rule when the app bar expands again: with
        // screenValue 125 the floating button is never shown.
        if (screenValue == 125) {
            floatingActionButton.hide()
        } else {
            floatingActionButton.show()
        }

        floatingActionButton.setOnClickListener { view -> onFloatingButtonClick(view) }

        // The button is disabled for DELAY_MS (500 ms) to damp repeated taps; performConnect
        // applies the same disable-and-re-enable again.
        connectButton.setOnClickListener { v ->

            connectButton.isEnabled = false
            val handler = Handler()
            handler.postDelayed({
                connectButton.isEnabled = true

            }, DELAY_MS.toLong())

            performConnect()
        }


        reviewRunnable = Runnable { showReviewDialog() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_toolbar_menu, menu)
        this.connectMenuItem = menu.findItem(R.id.button_connect)
        this.settingsMenuItem = menu.findItem(R.id.action_settings)
        // The connect item uses an action layout; its c_button becomes collapsedButton, and the !!
        // assumes that layout is declared in the menu.
        val menuView = connectMenuItem.actionView
        collapsedButton = menuView!!.findViewById(R.id.c_button)
        blockMenuItem = menu.findItem(R.id.action_block)
        shareMenuItem = menu.findItem(R.id.action_share)

        // Settings is shown only on the own profile, and Block only on another user's profile.
        if (isOtherUser) {
            settingsMenuItem?.isVisible = false
        } else {
            settingsMenuItem?.isVisible = true
        }

        collapsedButton?.setOnClickListener { view -> onMenuConnectClick(view) }

        if (isOtherUser) {
            blockMenuItem?.isVisible = true
        } else {
            blockMenuItem?.isVisible = false
        }

        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        var consumed = false

        println("abc")
        when (menuItem.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                super.onBackPressed()
                consumed = true
            }
            R.id.action_block -> {
                consumed = true
                showBlockDialog()
            }

            R.id.action_settings -> {
                consumed = true
                val intent = Intent(this, SettingsActivity::class.java)
                startActivity(intent)
            }

            R.id.action_share -> {
                consumed = true
                // Shares whatever slug the load observers last stored.
                shareProfile(slug)

            }
            else ->
                consumed = super.onOptionsItemSelected(menuItem)
        }
        return consumed
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            profileReceiver
        )
        super.onDestroy()
    }

    /**
     * Reacts only to local "PROFILE_INTENT" broadcasts whose action_flag equals "paid", ignoring
     * case. A missing action_flag reads as null, and Kotlin's nullable equals returns false for
     * it.
     */
    private val profileReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val actionFlag = intent.extras!!.getString("action_flag")
                if (actionFlag.equals("paid", ignoreCase = true)) {
                    
                    // Reloads the other user by id, skipped while userId is still 0. The connect
                    // result is recorded, but the activity stays open.
                    if (userId != 0) {
                        loadOtherUserById(userId)
                    }
                    
                    val intent1 = Intent()
                    intent1.putExtra("action", "connect")
                    intent1.putExtra("pos", position)
                    intent1.putExtra("user_id", userId)
                    setResult(RESULT_OK, intent1)
                }
            }
        }
    }

    /**
     * Both the threshold and the stored value are in seconds. A stored 60 or more shows the dialog
     * right away; a smaller value schedules it for the rest of the minute.
     */
    fun checkReviewTimer() {
        // This handler is replaced by scheduleReviewRunnable when the dialog is delayed.
        handler = Handler(Looper.getMainLooper())

        val timeLapsedValue = 60

        val timeToSave = preferences!!.getLong("timeLapsedForReview", 0)
        // The value is in seconds and converted to milliseconds: a stored 20 gives (60 - 20) *
        // 1000 = 40000 ms, while a stored 75 takes the branch that shows the dialog at once.
        val timeToShowDialog = (timeLapsedValue - timeToSave) * 1000

        if (timeToSave >= timeLapsedValue.toLong()) {
            showReviewDialog()
        } else {

            scheduleReviewRunnable(timeToShowDialog)
        }
    }

    override fun onResume() {
        super.onResume()
        checkReviewTimer()

        // A fresh, empty listener is assigned on every resume.
        profileListener = object : ProfileListener {}
    }

    override fun onPause() {
        // Relies on onCreate having set reviewRunnable and onResume having set handler; the
        // removal cancels a review post that has not yet run.
        handler!!.removeCallbacks(reviewRunnable!!)
        super.onPause()
    }

    interface ProfileListener

    interface ActionListener

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    /**
     * Builds a new adapter on every call with the pages in fixed order About, Trust, Trips;
     * setupTabs colors tab icons by those indices 0 to 2. user must already be loaded.
     */
    fun setupPagerAdapter(viewPager: ViewPager?) {

        pagerAdapter = TabPagerAdapter(supportFragmentManager)

        // The About and Trust pages read the profile from the activity's own view model.
        val pagesViewModel = ViewModelProvider(this).get(com.soltelin.gaffl.profile.updated.ProfileViewModel::class.java)
        // Another user is requested by their numeric id converted to text, and the own profile by
        // getMyProfile.
        if (isOtherUser) pagesViewModel.getProfileWithSlug(user!!.id.toString()) else pagesViewModel.getMyProfile()

        pagerAdapter!!.addFragment(UserInfoFragment.newInstance(user, isOtherUser, countryList), "About")
        pagerAdapter!!.addFragment(TrustFragment.newInstance(user, isOtherUser, countryList), "Trust")
        pagerAdapter!!.addFragment(TripsCreatedFragment.newInstance(user, isOtherUser), "Trips")


        pagerAdapter!!.notifyDataSetChanged()

        // Attaching the adapter is what gives TabLayout.setupWithViewPager its pages.
        viewPager!!.adapter = pagerAdapter

    }

    /**
     * The delay is in milliseconds. Storing the new handler in the field lets onPause remove this
     * exact post.
     */
    private fun scheduleReviewRunnable(timeToShowDialog: Long) {
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(reviewRunnable!!, timeToShowDialog)
    }

    private fun setupToolbar() {

        // Read here so that onCreate can decide on the floating button right after this method
        // returns.
        screenValue = UserSendModel.getScreenValue()

        toolbar = findViewById(R.id.toolbar)

        val drawable = toolbar.getOverflowIcon()
        // The overflow icon is tinted red; the !! assumes the toolbar supplies one.
        drawable!!.setTint(ContextCompat.getColor(this, R.color.colorGafflRed))

        setSupportActionBar(toolbar)
        // supportActionBar is non-null once setSupportActionBar has been called with the toolbar.
        actionBar = supportActionBar!!
        actionBar.setDisplayShowHomeEnabled(screenValue == 125)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(null)


    }

    private fun showBlockDialog() {
        // A new builder on each open, so buildBlockDialog always starts from a blank dialog.
        blockDialogBuilder = MaterialAlertDialogBuilder(this)
        buildBlockDialog()
    }

    private fun onEditNameClick(v: View) {
        // The edit dialog needs the network for its save call; without it, the no-internet dialog
        // is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showEditProfileDialog()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Only RESULT_OK with action "block" or "connect" is forwarded to the caller, along with pos
     * and user_id, followed by finish. Other actions and result codes are ignored. On RESULT_OK
     * the data intent is required by the !!.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val action = data!!.getStringExtra("action")
            if (action == "block") {
                val intent = Intent()
                intent.putExtra("action", "block")
                intent.putExtra("pos", position)
                intent.putExtra("user_id", userId)
                setResult(RESULT_OK, intent)
                finish()
            } else if (action == "connect") {
                val intent = Intent()
                intent.putExtra("action", "connect")
                intent.putExtra("pos", position)
                intent.putExtra("user_id", userId)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Collapsed-toolbar counterpart of the connect button: it disables only collapsedButton for
     * DELAY_MS, while performConnect separately disables connectButton.
     */
    private fun onMenuConnectClick(v: View) {
        collapsedButton?.isEnabled = false
        val handler = Handler()
        val delayMillis = DELAY_MS
        handler.postDelayed({
            enableConnectButton()
        }, delayMillis.toLong())
        performConnect()
    }

    private fun enableConnectButton() {
        collapsedButton?.isEnabled = true
    }

    private fun setProfilePicture(imageUrl: String) {
        // Recorded so openChatRoom can pass it to the payment success dialog.
        pictureUrl = imageUrl
        val transform: Transformation = object : Transformation {
            override fun transform(source: Bitmap): Bitmap {
                val radius = 10
                val blurredBitmap: Bitmap = BlurUtil.blurBitmap(this@ProfileActivity, source, radius)
                source.recycle()
                return blurredBitmap
            }

            override fun key(): String {
                return "blur()"
            }
        }
        if (HomeActivity.isReleaseMode) {
            // The URL is evicted from the cache, and NO_CACHE with NO_STORE skips reading and
            // writing the memory cache, so every call refetches the image.
            Picasso.get()
                .invalidate(imageUrl)
            // Loading is posted to run after layout, because fit() needs the view's measured size.
            profilePic.post {
                Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.color.trip_back)
                    .error(R.drawable.error_pic)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .centerCrop()
                    .fit()
                    .into(profilePic)
            }
        } else {
            Picasso.get()
                .invalidate(imageUrl)
            profilePic.post {
                Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.color.trip_back)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .error(R.drawable.error_pic)
                    .centerCrop()
                    .fit()
                    .into(profilePic)
            }
        }
    }

    /**
     * Decides the connect action: if connected, either finish (isChat) or fetch a chat-room bundle
     * and open chat. If not connected, either go through payment (payButtonEnabled) or create a
     * chat room, which needs a non-zero userId.
     */
    private fun performConnect() {
        connectButton.isEnabled = false
        val handler = Handler()
        handler.postDelayed({
            connectButton.isEnabled = true

        }, DELAY_MS.toLong())


        // Marks the profile page as the current screen before any navigation starts.
        ScreenModel.setTripPage(false)
        ScreenModel.setHomePage(false)
        ScreenModel.setProfilePage(true)

        if (isConnected) {
            if (isChat) {
                finish()
            } else {
                ChatRoomService.fetchChatRoomBundle(userId) { bundle: Bundle? ->
                    openChat(
                        bundle
                    )
                }
            }
        } else {
            if (payButtonEnabled) {
                val paymentActivityIntent =
                    Intent(this, PaymentChoiceActivity::class.java).putExtra("user_id", userId)
                        .putExtra(
                            "section",
                            "profile"
                        )
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // PaymentDataLoader fills the intent and then hands it to launchPayment, whose
                // result comes back through handleActivityResult.
                PaymentDataLoader().loadPaymentData(
                    paymentActivityIntent
                ) { intent: Intent ->
                    launchPayment(
                        intent
                    )
                }
            } else {

                if (userId != 0) {
                    ConnectDialogs.loadChatRoomBundle(userId) { bundle: Bundle ->
                        openChatRoom(
                            bundle
                        )
                    }
                } else {
                    // userId is still 0, meaning no profile id has been loaded yet.
                    Toasty.info(this, "Please reload profile page!", Toasty.LENGTH_SHORT).show()

                }


            }
        }
    }

    /**
     * A null bundle does nothing. The room id is read under "chatroomId", while openChatRoom reads
     * ConnectDialogs' bundle under "chatroom_id".
     */
    private fun openChat(bundle: Bundle?) {
        if (bundle != null) {
            val name = bundle.getString("name")
            val picUrl = bundle.getString("picture")
            val chatRoomId = bundle.getInt("chatroomId")
            startActivity(
                Intent(this, ChatActivity::class.java).putExtra(
                    "operation",
                    111
                )
                    .putExtra(
                        "other_user_id",
                        userId
                    )
                    .putExtra("type", "private").putExtra(
                        "room_id",
                        chatRoomId
                    )
                    .putExtra(
                        "section",
                        "profile"
                    )
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        }
    }

    private fun launchPayment(intent: Intent) {
        // The launcher was registered in onCreate, so it is non-null by the time any click runs.
        activityResultLauncher!!.launch(intent)
    }


    private fun openChatRoom(bundle: Bundle) {

        // The success dialog is shown only when response is true and a non-zero room id came back;
        // pictureUrl and user must already be loaded.
        val response = bundle.getBoolean("response")
        val chatRoomId = bundle.getInt("chatroom_id")
        if (response) {
            if (chatRoomId != 0) {
                ConnectDialogs.showPaymentSuccessDialog(
                    this,
                    chatRoomId,
                    pictureUrl!!,
                    user!!.name
                ) { result: Boolean ->
                    onChatRoomCreated(
                        result
                    )
                }
            }
        }
    }

    /**
     * Marks the user as connected so the next click opens chat, and records the connect result
     * without finishing, so it reaches the caller when this activity closes.
     */
    private fun onChatRoomCreated(result: Boolean) {
        connectButton.text = "Message"
        isConnected = true
        val intent = Intent()
        intent.putExtra("action", "connect")
        intent.putExtra("pos", position)
        intent.putExtra("user_id", userId)
        setResult(RESULT_OK, intent)
    }

    private fun buildBlockDialog() {
        val builderView: View =
            LayoutInflater.from(this).inflate(R.layout.block_layout, null, false)
        // displayName is filled by the load observers and is interpolated into every text in the
        // dialog.
        val titleString = "Please write a short note why you are blocking $displayName"
        val noteString =
            "You will not be able to see each other’s trips, local listing, messages, or any other content or actions anymore. You can always unblock $displayName from settings."
        val title = builderView.findViewById<TextView>(R.id.title)
        title.text = "Block $displayName?"
        val dialogTitle = builderView.findViewById<TextView>(R.id.title_view)
        dialogTitle.text = titleString
        val noteView = builderView.findViewById<TextView>(R.id.note_view)
        noteView.text = noteString
        val blockReasonField = builderView.findViewById<EditText>(R.id.reason_text_field)
        val cancelBtn = builderView.findViewById<MaterialButton>(R.id.cancel_btn)
        val blockBtn = builderView.findViewById<MaterialButton>(R.id.block_btn)
        // Non-cancelable, so only the Cancel and Block buttons close it.
        blockDialog =
            blockDialogBuilder!!.setView(builderView).setCancelable(false).show()
        cancelBtn.setOnClickListener { view ->
            dismissBlockDialog(
                view
            )
        }
        blockBtn.setOnClickListener { view ->
            submitBlock(
                blockReasonField,
                view
            )
        }
    }

    private fun dismissBlockDialog(view: View) {
        blockDialog.dismiss()
    }

    private fun submitBlock(textField: EditText, view: View) {
        // The reason must be at least 6 characters: "spam!" (5) is rejected with a toast, and
        // "spammer" (7) is sent.
        if (textField.text.length > 5) {
            val blocker = UserBlocker()
            blocker.blockUserWithReason(
                { result: Boolean -> showBlockResult(result) },
                userId,
                textField.getText().toString()
            )
            // The dialog closes right away; the outcome arrives later in showBlockResult.
            blockDialog.dismiss()
        } else {
            Toasty.info(
                MyApp.getInstance(),
                "write more characters",
                Toasty.LENGTH_SHORT
            ).show()
        }
    }

    private fun showBlockResult(isBlocked: Boolean) {
        // On success, the notice's Ok button finishes with a block result. On failure, only a
        // toast appears and the activity stays open.
        if (isBlocked) {
            val builder =
                MaterialAlertDialogBuilder(this)
            builder.setTitle("Notice").setMessage(
                "This user has been blocked. You won't see any of the content of this user." +
                        "You can unblock again from settings."
            )
                .setPositiveButton(
                    "Ok"
                ) { dialog: DialogInterface, which: Int ->
                    finishAfterBlock(
                        dialog,
                        which
                    )
                }
                .show()
        } else {
            Toast.makeText(
                MyApp.getInstance(),
                "something went wrong! try again later.",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * As handleActivityResult does, the caller gets action "block", pos and user_id.
     */
    private fun finishAfterBlock(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        setResult(RESULT_OK, Intent().putExtra("action", "block").putExtra("pos", position).putExtra("user_id", userId))
        finish()
    }

    private fun handleRetry(dialog: Dialog, v: View) {
        // The dialog closes only when the network is back, then the same load path as onCreate
        // runs again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            dialog.dismiss()
            if (isOtherUser) {
                if (slug == null) loadOtherUserById(userId) else loadOtherUserBySlug(slug!!)
            } else {
                loadOwnUserData()
            }
        } else {
            Toasty.error(this, "No Internet!", Toasty.LENGTH_SHORT).show()
        }
    }

    private fun checkLoadTimeout() {
        // observeLoadState hides the progress bar once loading succeeds, so a visible bar after
        // the 10-second wait is treated as a failed load.
        if (progressBar.isShown) {
            showNoInternetDialog()
        }
    }

    private fun onProfilePicClick(v: View) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Tapping your own picture copies the stored credentials into UserSendModel when
            // isEmailTokenExist is set, opens AuthActivity with frgToLoad 124 and finishes. For
            // another user it shows the single picture full screen.
            if (user!!.id != null && user!!.id.toInt() == HomeActivity.currentUserId) {
                val sharedPreferences = PrefsHelper.getAppPreferences()
                if (sharedPreferences.getBoolean("isEmailTokenExist", false)) {
                    UserSendModel.setEmail(
                        sharedPreferences.getString(
                            "username",
                            "default_token"
                        )
                    )
                    UserSendModel.setToken(
                        sharedPreferences.getString(
                            "email_token",
                            "default_token"
                        )
                    )
                }
                val intent = Intent(this, AuthActivity::class.java)
                intent.putExtra("frgToLoad", 124)
                UserSendModel.setUid(user!!.id!!)

                startActivity(intent)
                finish()
            } else {
                val bundle = Bundle()
                val pictureList = ArrayList<String?>()
                pictureList.add(0, user!!.picture)
                bundle.putBoolean("notAlertDialog", true)
                bundle.putBoolean("fullScreen", true)
                bundle.putStringArrayList("pics", pictureList)
                val fragment = ImageGalleryFragment()
                fragment.setArguments(bundle)
                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                // Any earlier "dialog" fragment is removed first, so only one gallery is shown.
                val prev = supportFragmentManager.findFragmentByTag("dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)
                fragment.show(ft, "dialog")
            }

        } else {
            showNoInternetDialog()
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. With a
        // range of 400, an offset of -400 gives 0, which is the collapsed case; an offset of -150
        // gives -250, which is the expanded case.
        val offsetAlpha = abs(verticalOffset) - appBarLayout.totalScrollRange
        if (offsetAlpha == 0) {
            floatingActionButton.hide()
            collapsingToolbar.isTitleEnabled = true
            if (isOtherUser) {
                expandedButton?.visibility = View.GONE
                collapsedButton?.visibility = View.VISIBLE
            }
        } else {
            if (screenValue != 125) {
                floatingActionButton.show()
            }
            collapsingToolbar.isTitleEnabled = false
            if (isOtherUser) {
                expandedButton?.visibility = View.VISIBLE
                collapsedButton?.visibility = View.GONE
            }
        }
    }

    private fun onFloatingButtonClick(v: View) {
        // Opens HomeActivity with frgToLoad 127 and closes this screen.
        val intent =
            Intent(this, HomeActivity::class.java).putExtra("frgToLoad", 127)
        startActivity(intent)
        finish()
    }

    private fun updateUserProfile(userSendModel: UserSendModel?) {
        // Resets the adapters so exactly one AndroidLogAdapter is registered.
        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())
        headline = userSendModel!!.title
        userName = userSendModel.name
        val userId = user!!.id
        val hashMap = HashMap<String, Any?>()
        // Only non-empty fields are sent; saveProfileEdits already requires a non-empty name and a
        // headline of 4 to 100 characters.
        if (userName.isNotEmpty()) {
            hashMap["name"] = userName
        }
        if (headline.isNotEmpty()) {
            hashMap["title"] = headline
        }
        val client = RetrofitClient.getClient(this).create(ProfileApi::class.java)
        // Credentials come from preferences, with "default_token" when a key is missing.
        val username = preferences!!.getString("username", "default_token")
        val emailToken = preferences!!.getString("email_token", "default_token")
        val updateCall = client.updateUser(username, emailToken, hashMap, userId)
        updateCall.enqueue(object : Callback<PhoneResponse?> {
            override fun onFailure(call: Call<PhoneResponse?>, t: Throwable) {
                Toasty.error(this@ProfileActivity, "Update failed!", Toasty.LENGTH_SHORT)
                    .show()
            }

            override fun onResponse(
                call: Call<PhoneResponse?>,
                response: Response<PhoneResponse?>
            ) {
                if (response.isSuccessful) {
                    // On success the update-cache flag is set and the own profile is reloaded,
                    // which adds another observer. The header text updates at once, and the tabs
                    // are detached and rebuilt.
                    UserSendModel.setUpdateCache(true)
                    println("post about success!")
                    loadOwnUserData()
                    profileNameView!!.text = userName
                    headlineView!!.text = headline

                    viewPager!!.adapter = null
                    setupTabs()
                } else {
                    Toasty.error(this@ProfileActivity, "Update failed!", Toasty.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    private fun showReviewDialog() {
        // The dialog is shown only when the user is eligible and the activity is not finishing;
        // the review id is narrowed to Int for the fragment arguments.
        val checker = ReviewEligibilityChecker { eligibility: Eligibility ->
            if (eligibility.reviewEligibility.eligible) {
                if (!this.isFinishing) {
                    // Activity is still valid; show the dialog
                    val reviewDialogFragment = ReviewDialogFragment()
                    val bundle = Bundle()
                    bundle.putInt(
                        "review_id",
                        eligibility.reviewEligibility.reviewId.toInt()
                    )
                    reviewDialogFragment.setArguments(bundle)
                    reviewDialogFragment.show(supportFragmentManager, "review_dialog")
                }

            }
        }
        checker.fetchEligibility()
    }

    fun showEditProfileDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_profile_info)
        dialog.setCancelable(true)

        // Set the dialog width
        val layoutParams = WindowManager.LayoutParams()
        // Copies the dialog's current window attributes and widens them to full width; they are
        // applied after show().
        layoutParams.copyFrom(dialog.getWindow()!!.getAttributes())
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Initialize views inside the dialog
        val editName = dialog.findViewById<EditText>(R.id.et_name)
        // Prefilled from the header text that the load observers set.
        editName.setText(profileNameView!!.text)
        val editTitle = dialog.findViewById<EditText>(R.id.et_title)
        editTitle.setText(headlineView!!.text)
        dialog.findViewById<View>(R.id.bt_close).setOnClickListener { v -> dialog.dismiss() }
        dialog.findViewById<View>(R.id.bt_save).setOnClickListener { v ->
            saveProfileEdits(
                editName,
                editTitle, dialog, v
            )
        }
        dialog.show()
        dialog.window!!.setAttributes(layoutParams)
    }

    private fun saveProfileEdits(
        editName: EditText,
        editTitle: EditText,
        dialog: Dialog,
        v: View
    ) {
        userName = editName.getText().toString()
        headline = editTitle.getText().toString()
        // The dialog stays open with no message unless the headline is 4 to 100 characters and the
        // name is non-empty: "Hi" fails, "Hiker" passes.
        if (headline.length > 3) {
            if (headline.length <= 100) {
                if (userName.isNotEmpty()) {

                    // Proceed with updating headline and user name
                    pendingUserModel = UserSendModel(userName, headline)
                    updateUserProfile(pendingUserModel)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * A non-cancelable, full-screen dialog that only Retry (when the network is back) can close.
     */
    private fun showNoInternetDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_no_internet)
        dialog.setCancelable(false)
        val layoutParams =
            WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.findViewById<View>(R.id.bt_retry).setOnClickListener { view ->
            handleRetry(
                dialog,
                view
            )
        }
        dialog.findViewById<View>(R.id.bt_open_settings)
            .setOnClickListener { view -> openWirelessSettings(view) }
        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    private fun openWirelessSettings(v: View) {
        // Opens the system wireless settings; this dialog stays open so Retry can be pressed on
        // return.
        val settingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        startActivityForResult(settingsIntent, 9003)
    }

    fun shareProfile(path: String?) {
        // The profile URL is built by appending path; the subject line names displayName, and the
        // chooser is titled with it.
        val link = "https://www.travelapp.example/users/$path"
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_SUBJECT, "Hey! Check out this traveler " +
                    displayName + " on WANDERLY.\n https://play.google.com/store/apps/details?id=YOUR_APP_ID"
        )
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, displayName))
    }

    fun fetchCountryList() {

        val client = RetrofitClient.getClient(this).create(ProfileApi::class.java)

        val countryGetApi = client.getCountries(
            preferences!!.getString(
                "username",
                "default_token"
            ), preferences!!
                .getString("email_token", "default_token")
        )

        countryGetApi.enqueue(object : Callback<CountryList?> {
            override fun onFailure(call: Call<CountryList?>, t: Throwable) {
                Toast.makeText(
                    applicationContext,
                    "Data loading failed!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResponse(
                call: Call<CountryList?>,
                response: Response<CountryList?>
            ) {
                // Any response replaces countryList with its body, which is null for an
                // unsuccessful response. Tabs built earlier keep the value they were given.
                countryList = response.body()
            }
        })
    }

    fun setupTabs() {
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)

        setupPagerAdapter(viewPager)


        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) to getTabAt(2) rely
        // on the three pages from setupPagerAdapter.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.getTabAt(0)!!.setIcon(R.drawable.ic_person)
        tabLayout.getTabAt(1)!!.setIcon(R.drawable.ic_verified_user)
        tabLayout.getTabAt(2)!!.setIcon(R.drawable.ic_trips_white)
        // Tab 0 starts white as the selected tab, and the other two start grey_20.
        tabLayout.getTabAt(0)!!.icon!!
            .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        tabLayout.getTabAt(1)!!.icon!!
            .setColorFilter(resources.getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN)
        tabLayout.getTabAt(2)!!.icon!!
            .setColorFilter(resources.getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN)


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Selected tab icons turn white and unselected ones grey_20, each DELAY_MS after the
            // change.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val handler = Handler()
                handler.postDelayed({
                    val tabIconColor = Color.WHITE
                    tab.icon!!.setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN)
                }, DELAY_MS.toLong())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val handler = Handler()
                handler.postDelayed({
                    val tabIconColor = resources.getColor(R.color.grey_20)
                    tab.icon!!.setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN)
                }, DELAY_MS.toLong())
            }


        })
    }

    fun setupStatusBar() {
        // Sets the status bar color and light status bar styling through StatusBarUtils.
        StatusBarUtils.setStatusBarColor(this, R.color.colorGafflEndRed)
        StatusBarUtils.setLightStatusBar(this)
    }

    fun observeLoadState() {
        // Each call adds another observer. Once the state is true, touches are re-enabled and the
        // progress bar is hidden DELAY_MS later.
        viewModel!!.loadedState.observe(
            this
        ) { loadState: Boolean ->
            if (loadState) {
                val handler = Handler()
                handler.postDelayed({
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    progressBar.visibility = View.GONE

                }, DELAY_MS.toLong())
            }
        }
    }

    private fun loadOtherUserById(userId: Int) {
        val userObservable = viewModel!!.getProfileById(userId)
        userObservable.observe(
            this
        ) { user: User ->
            this.user = user
            val headlineViewString: String
            // An empty headline shows "No Headline added"; the own-profile path uses a different
            // threshold of fewer than 2 characters.
            if (user.headline.length < 1) {
                headlineViewString = "No Headline added"
            } else {
                headlineViewString = user.headline
            }
            headlineView!!.text = headlineViewString
            profileNameView!!.text = user.name

            slug = user.slug
            pictureUrl = user.thumbnail
            displayName = user.name

            // The picture URL is saved under "pic_url" in preferences.
            preferences!!.edit().putString("pic_url", pictureUrl).apply()


            collapsingToolbar.title = user.name
            editNameButton.visibility = View.GONE
            connectButton.visibility = View.VISIBLE

            val handler = Handler()
            // Connect labels are applied DELAY_MS later on connectButton, connectMenuItem and
            // collapsedButton; the last two must exist by then.
            handler.postDelayed({
                if (user.isConnected) {
                    isConnected = true
                    connectButton.text = "MESSAGE"
                } else {
                    isConnected = false
                    connectButton.text = "CONNECT"
                }
                if (isConnected) {
                    connectMenuItem.title = "MESSAGE"
                    collapsedButton!!.text = "MESSAGE"
                } else {
                    connectMenuItem.title = "CONNECT"
                    collapsedButton!!.text = "CONNECT"
                }
            }, DELAY_MS.toLong())

            payButtonEnabled = user.isPayButton
            setProfilePicture(user.thumbnail)
            if (user.status.isIdVerified) {
                verifiedIcon!!.visibility = View.VISIBLE
            }
            // For example, 42 points shows "42 POINTS".
            pointsView!!.text = user.points.toString() + " POINTS"

            val handler2 = Handler()
            // Tabs are built and loading is observed DELAY_MS after the data arrives.
            handler2.postDelayed({
                setupTabs()

                observeLoadState()

            }, DELAY_MS.toLong())
        }
        // Also observes the loading state as soon as the load starts, before any data has arrived.
        observeLoadState()
    }

    private fun loadOtherUserBySlug(username: String) {
        val userObservable = viewModel!!.getProfileByUsername(username)
        userObservable.observe(
            this
        ) { user: User ->
            this.user = user
            val headlineViewString: String
            if (user.headline.length < 1) {
                headlineViewString = "No Headline added"
            } else {
                headlineViewString = user.headline
            }
            headlineView!!.text = headlineViewString
            profileNameView!!.text = user.name
            pictureUrl = user.thumbnail
            displayName = user.name


            collapsingToolbar.title = user.name

            preferences!!.edit().putString("pic_url", pictureUrl).apply()


            // Here the id comes from the loaded user, so later connect, block and result calls
            // have it even when the screen was opened by slug.
            userId = this.user!!.id!!
            // Unlike the id path, only connectButton's label is set, and it is set at once.
            if (user.isConnected) {
                isConnected = true
                connectButton.text = "MESSAGE"
            } else {
                isConnected = false
                connectButton.text = "CONNECT"
            }
            editNameButton.visibility = View.GONE
            connectButton.visibility = View.VISIBLE

            payButtonEnabled = user.isPayButton
            setProfilePicture(user.thumbnail)
            if (user.status.isIdVerified) {
                verifiedIcon!!.visibility = View.VISIBLE
            }
            pointsView!!.text = user.points.toString() + " POINTS"

            val handler2 = Handler()
            handler2.postDelayed({
                setupTabs()
                observeLoadState()
            }, DELAY_MS.toLong())
        }
        observeLoadState()
    }

    private fun loadOwnUserData() {
        val userObservable = viewModel!!.getOwnProfile()
        userObservable.observe(
            this
        ) { user: User ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            this.user = user

            // A headline shorter than 2 characters shows "Headline not set yet".
            if (user.headline.length < 2) {
                headlineView!!.text = "Headline not set yet"
            } else {
                headlineView!!.text = user.headline
            }

            slug = user.slug
            pictureUrl = user.thumbnail
            displayName = user.name
            collapsingToolbar.title = user.name

            preferences!!.edit().putString("pic_url", pictureUrl).apply()

            profileNameView!!.text = user.name
            editNameButton.visibility = View.VISIBLE
            connectButton.visibility = View.GONE
            // The own profile shows user.picture, while other users show user.thumbnail.
            setProfilePicture(user.picture)
            pointsView!!.text = user.points.toString() + " POINTS"
            if (user.status.isIdVerified) {
                verifiedIcon!!.visibility = View.VISIBLE
            }

            pointsView!!.text = user.points.toString() + " POINTS"


            val handler = Handler()
            handler.postDelayed({
                setupTabs()
                observeLoadState()
            }, DELAY_MS.toLong())
        }
        observeLoadState()
    }

    companion object {
        private var pendingUserModel: UserSendModel? = null
        /**
         * The delay in milliseconds for button re-enabling, tab recoloring, connect labels, tab
         * setup and the loaded-state unblock.
         */
        private const val DELAY_MS = 500
    }
}
