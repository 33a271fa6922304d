/*
 * Shows one locals listing. It loads the listing by numeric id or by slug, fills the views from
 * the returned LocalPojo, and sends the single connect button to the edit, chat, payment or
 * connect flow depending on ownership, connection and payment state. fetchLocal and
 * fetchLocalBySlug block touches and show the progress bar, then pass a successful body to
 * bindLocalDetails, which sets the lateinit local and localUser fields that the click handlers
 * read later. A local broadcast and the activity-result launcher trigger reloads and record a
 * result intent with action, pos and user_id for the caller. Scrolling and the section radio group
 * keep one of four tabs highlighted, and after each resume a main-thread runnable checks whether a
 * review prompt is due.
 */
package com.soltelin.gaffl.locals.views

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.model.Local
import com.soltelin.gaffl.home.model.LocalPojo
import com.soltelin.gaffl.home.model.LocalUser
import com.soltelin.gaffl.home.model.Payment
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.home.service.LikeService
import com.soltelin.gaffl.home.service.NotificationService
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.review.ReviewDialogFragment
import com.soltelin.gaffl.review.ReviewEligibilityChecker
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.ImageGalleryFragment
import com.soltelin.gaffl.tools.PrefsHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton

import es.dmoral.toasty.Toasty

import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback, so the meetup map fragment found in onCreate hands its GoogleMap
 * to onMapReady.
 */
class LocalsActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Listing id from the "localID" extra. It stays 0 when the screen is opened by slug, and then
     * the broadcast receiver skips its reloads while the edit button passes 0 to openEditDialog.
     */
    private var localId = 0
    private var connectCard: CardView? = null
    private var selfCard: CardView? = null
    private var statusView: ImageView? = null
    private var editButton: FloatingActionButton? = null
    private var coffeeLabel: TextView? = null
    private var profileIntent: Intent? = null
    private var homeLabel: TextView? = null
    private var gemLabel: TextView? = null
    private var exploreLabel: TextView? = null
    private var rideTimeLabel: TextView? = null
    private var equipmentLabel: TextView? = null
    private var slug: String? = null
    /**
     * Picture URLs for the gallery opened from the banner. bindLocalDetails removes one earlier
     * copy of the owner picture and inserts it at index 0, so repeated binds keep a single copy at
     * the front.
     */
    private val localPictures = ArrayList<String>()
    /**
     * Set from the response's current user and compared with ownerId to decide isOwner; also sent
     * as the own-profile id in openOwnerProfile.
     */
    private var currentUserId = 0
    /**
     * The listing owner's id. Every result intent sends it back as user_id, and openOwnerProfile
     * opens it as another user's profile.
     */
    private var ownerId = 0
    private var locationBottom: TextView? = null
    private var creatorNameBottom: TextView? = null
    private var slugParam: String? = null
    /**
     * Assigned only in bindLocalDetails. The connect handler reads both without checking
     * isInitialized, so it depends on the touch block during loading; openOwnerProfile and the
     * wish button do check first.
     */
    private lateinit var localUser: LocalUser
    private lateinit var local: Local
    /**
     * Taken from the loaded listing; its payButton flag selects the payment branch of the connect
     * handler.
     */
    private var payment: Payment? = null
    private var descriptionView: TextView? = null
    private var creatorNameView: TextView? = null
    private var titleView: TextView? = null
    private var meetupPointView: TextView? = null
    private var ownerLocationView: TextView? = null
    private var ownerAboutView: TextView? = null
    private var phoneCard: LinearLayout? = null
    private var emailCard: LinearLayout? = null
    private var googleCard: LinearLayout? = null
    private var facebookCard: LinearLayout? = null
    private var linkedinCard: LinearLayout? = null
    private var mainScroll: NestedScrollView? = null
    private var meetupNoticeView: TextView? = null
    private var wishButton: ImageView? = null
    private var ownerPic: ImageView? = null
    private var ownerPicSecond: ImageView? = null
    private var bannerPic: ImageView? = null
    /**
     * Public getter with a private setter; shown at the start of each fetch and hidden in both
     * callbacks.
     */
    var progressBar: ProgressBar? = null
        private set
    private var backButton: FloatingActionButton? = null
    /**
     * Tracks the wish button state. It is set from local.liked on each bind and flipped only after
     * LikeService reports success.
     */
    private var liked = false
    var connectButton: Button? = null
        private set
    private var prefs: SharedPreferences? = null
    private var bottomView: View? = null
    private var creatorView: View? = null
    private var rideCard: CardView? = null
    private var equipmentCard: CardView? = null
    private var shareButton: ImageView? = null
    private var overviewTab: RadioButton? = null
    private var creatorTab: RadioButton? = null
    private var detailsTab: RadioButton? = null
    private var locationTab: RadioButton? = null
    /**
     * Listing headline, used as the chooser title in shareLocal.
     */
    private var headline: String? = null
    private var creatorProfileButton: Button? = null
    private var detailsView: ConstraintLayout? = null
    private var mainContentView: View? = null
    private var googleMap: GoogleMap? = null
    private var isOwner = false
    /**
     * Copied from the "tracer" extra; bindLocalDetails resets it to 0 after acting on it, so the
     * check fires on the first bind only.
     */
    private var tracer: Int = 0
    private var notiId: Int = 0
    /**
     * Index from the "pos" extra, returned unchanged as pos in every result intent this screen
     * records.
     */
    private var position: Int = 0
    private var coffeeCard: CardView? = null
    private var homeCard: CardView? = null
    private var gemCard: CardView? = null
    private var exploreCard: CardView? = null
    private var userName: String? = null
    /**
     * Replaced on each startReviewPrompt and postReviewCheck call; onPause removes the pending
     * runnable from the current instance.
     */
    private var handler: Handler? = null
    /**
     * Created at the end of onCreate and runs showReviewDialog when the delay posted by
     * postReviewCheck ends.
     */
    private var refreshRunnable: Runnable? = null
    private var reviewStatusView: TextView? = null
    private var officialTag: TextView? = null

    /**
     * Receives broadcasts on the action registered in onCreate. "edited" reloads the listing.
     * "paid" reloads it and also records a connect result without finishing. The match ignores
     * case, and both reloads are skipped while localId is 0.
     */
    private val localsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras or without an action_flag string are ignored.
            if (intent.extras == null) return
            val action = intent.extras!!.getString("action_flag") ?: return
            if (action.equals("edited", ignoreCase = true)) {
                if (localId != 0) {
                    fetchLocal(localId)
                }
            } else if (action.equals("paid", ignoreCase = true)) {
                if (localId != 0) {
                    fetchLocal(localId)
                }
                val connectIntent = Intent().apply {
                    putExtra("action", "connect")
                    putExtra("pos", position)
                    putExtra("user_id", ownerId)
                }
                // setResult only stores the result; the caller gets it when this activity later
                // finishes.
                this@LocalsActivity.setResult(Activity.RESULT_OK, connectIntent)
            }
        }
    }
    /**
     * Handles results from the profile and payment screens launched through it. Only RESULT_OK
     * matters. "block" passes a block result to the caller and closes this screen. "connect"
     * reloads the listing and records a connect result but keeps the screen open.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val action = data!!.getStringExtra("action")
                if (action == "block") {
                    val intent = Intent().apply {
                        putExtra("action", "block")
                        putExtra("pos", position)
                        putExtra("user_id", ownerId)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else if (action == "connect") {
                    // Reloads by local.id rather than localId, so this also works after a slug
                    // launch. local is already set here because both launch paths need a loaded
                    // listing.
                    fetchLocal(local.id.toInt())
                    val connectIntent = Intent().apply {
                        putExtra("action", "connect")
                        putExtra("pos", position)
                        putExtra("user_id", ownerId)
                    }
                    setResult(Activity.RESULT_OK, connectIntent)
                }
            }
        }

    /**
     * Must run after setContentView and before any listener is attached, because every handler in
     * onCreate dereferences these fields with !!.
     */
    fun initViews() {
        mainContentView = findViewById(R.id.main_content)
        titleView = findViewById(R.id.locals_title)
        bannerPic = findViewById(R.id.banner_pic)
        creatorNameView = findViewById(R.id.locals_creator_title)
        descriptionView = findViewById(R.id.locals_description)
        meetupPointView = findViewById(R.id.locals_meetup_point)
        ownerLocationView = findViewById(R.id.locals_owner_location)
        ownerAboutView = findViewById(R.id.locals_owner_about)
        phoneCard = findViewById(R.id.phone_card)
        emailCard = findViewById(R.id.email_card)
        googleCard = findViewById(R.id.google_card)
        facebookCard = findViewById(R.id.facebook_card)
        linkedinCard = findViewById(R.id.linkedin_card)
        shareButton = findViewById(R.id.share_local)
        meetupNoticeView = findViewById(R.id.locals_meetup_notice)
        wishButton = findViewById(R.id.wish_button_locals_details)
        ownerPicSecond = findViewById(R.id.locals_owner_profile_pic_second)
        progressBar = findViewById(R.id.progressBarIDDet)
        backButton = findViewById(R.id.back_button_locals_details)
        mainScroll = findViewById(R.id.main_scroll)
        bottomView = findViewById(R.id.bottom_holder)
        connectButton = findViewById(R.id.connect_btn)
        overviewTab = findViewById(R.id.overview)
        creatorTab = findViewById(R.id.creator)
        detailsTab = findViewById(R.id.details)
        locationTab = findViewById(R.id.location)
        creatorProfileButton = findViewById(R.id.creator_profile_btn)
        detailsView = findViewById(R.id.locals_details_main_view)
        creatorView = findViewById(R.id.locals_creator_view)
        ownerPic = findViewById(R.id.local_owner_profile_pic)
        coffeeCard = findViewById(R.id.coffee_label)
        homeCard = findViewById(R.id.home_label)
        gemCard = findViewById(R.id.gem_label)
        exploreCard = findViewById(R.id.explore_label)
        rideCard = findViewById(R.id.ride_label)
        equipmentCard = findViewById(R.id.equipment_label)
        creatorNameBottom = findViewById(R.id.local_creator_title_bottom)
        locationBottom = findViewById(R.id.local_location_title_bottom)
        reviewStatusView = findViewById(R.id.local_review)
        coffeeLabel = findViewById(R.id.locals_coffee)
        homeLabel = findViewById(R.id.locals_home)
        gemLabel = findViewById(R.id.locals_gem_label)
        exploreLabel = findViewById(R.id.locals_explore)
        rideTimeLabel = findViewById(R.id.ride_time)
        equipmentLabel = findViewById(R.id.locals_equipment_label)
        connectCard = findViewById(R.id.connect_card)
        selfCard = findViewById(R.id.self_card)
        editButton = findViewById(R.id.edit_button_local_details)
        statusView = findViewById(R.id.status_view)
        officialTag = findViewById(R.id.gaffl_official_tag)
    }

    /**
     * Order matters here: prefs and views are bound before the fetch starts, because fetchLocal
     * and fetchLocalBySlug read prefs and progressBar immediately.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locals)
        prefs = PrefsHelper.getAppPreferences()
        initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = getColor(R.color.image_background)
        MyApp.getInstance().refresh()
        // getMapAsync later delivers the map to onMapReady; showMeetupMarker requests the map
        // again on its own, so the marker does not depend on this callback having run.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.meetup_map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        // With no extras nothing is fetched, and the screen stays unbound and touchable.
        if (intent.extras != null) {
            val args = intent.extras!!
            localId = args.getInt("localID")
            tracer = args.getInt("tracer")
            notiId = args.getInt("noti_id")
            position = args.getInt("pos")
            // A nonzero noti_id is passed to trackAppPush before the listing load starts.
            if (notiId != 0) {
                NotificationService().trackAppPush(notiId)
            }
            // getInt returns 0 for a missing key, so a missing or zero localID switches to loading
            // by the "slug" extra.
            if (localId == 0) {
                slugParam = args.getString("slug")
                fetchLocalBySlug(slugParam)
            } else {
                fetchLocal(localId)
            }
        }
        // Registered here and unregistered in onDestroy, so edits and payments broadcast under
        // this action reload the page for as long as the activity exists.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(localsReceiver, IntentFilter("LISTING_DETAILS_INTENT"))
        // The button is disabled for 500 ms so rapid taps launch the profile screen only once.
        creatorProfileButton!!.setOnClickListener { v: View? ->
            creatorProfileButton!!.isEnabled = false
            Handler().postDelayed({ creatorProfileButton!!.isEnabled = true }, 500)
            openOwnerProfile()
        }
        backButton!!.setOnClickListener { finish() }
        shareButton!!.setOnClickListener { shareLocal(this@LocalsActivity.slug) }
        creatorNameView!!.setOnClickListener { openOwnerProfile() }
        ownerPicSecond!!.setOnClickListener { openOwnerProfile() }
        // Picks one branch, in this order: the owner opens the edit dialog, a connected viewer
        // opens the private chat, payButton true opens the payment choice screen, and otherwise a
        // direct connect is tried. Example: a viewer who is not connected and whose payButton is
        // false reaches the last branch. The 500 ms disable again drops repeated taps.
        connectButton!!.setOnClickListener { s: View? ->
            connectButton!!.isEnabled = false
            Handler().postDelayed({ connectButton!!.isEnabled = true }, 500)
            ScreenModel.setTripPage(true)
            ScreenModel.setHomePage(false)
            ScreenModel.setProfilePage(false)
            if (isOwner) {
                // Same dialog and arguments as openEditDialog, but built from local.id instead of
                // the localId field.
                val editDialog = StartLocalDialog()
                val editBundle = Bundle()
                editBundle.putString("action", "edit")
                editBundle.putInt("localId", local.id.toInt())
                editBundle.putString("feature", "local")
                editBundle.putBoolean("fullScreen", true)
                editDialog.arguments = editBundle
                val ft = supportFragmentManager.beginTransaction()
                // Removing any fragment tagged "dialog" keeps only one such dialog. The gallery
                // and openEditDialog use the same tag, so opening one replaces the other.
                val prev = supportFragmentManager.findFragmentByTag("dialog")
                if (prev != null) ft.remove(prev)
                ft.addToBackStack(null)
                editDialog.show(ft, "dialog")
            } else if (localUser.connected) {
                // The chat opens only when a non-null bundle comes back; the room id from it and
                // the owner's id are passed to ChatActivity.
                ChatRoomService.fetchChatRoomBundle(localUser.id.toInt()) { bundle ->
                    if (bundle != null) {
                        val name = bundle.getString("name")
                        val picture = bundle.getString("picture")
                        val roomId = bundle.getInt("chatroomId")
                        startActivity(
                            Intent(this, ChatActivity::class.java)
                                .putExtra("operation", 111)
                                .putExtra("other_user_id", localUser.id.toInt())
                                .putExtra("type", "private")
                                .putExtra("room_id", roomId)
                                .putExtra("section", "trip")
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        )
                    }
                }
            } else if (payment!!.payButton) {
                // PaymentDataLoader fills in the intent before the callback launches it. Launching
                // through resultLauncher returns a "connect" result to the handler above, which
                // reloads the listing.
                PaymentDataLoader().loadPaymentData(
                    Intent(this, PaymentChoiceActivity::class.java)
                        .putExtra("plan_id", local.id.toInt())
                        .putExtra("user_id", localUser.id.toInt())
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                ) { intent1 ->
                    resultLauncher!!.launch(intent1)
                }
            } else {
                // An owner id of 0 stops here with a restart prompt, and no connect request is
                // sent.
                if (localUser.id != null && localUser.id.toInt() == 0) {
                    Toasty.info(applicationContext, "Please restart app!", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The success dialog appears only when the response flag is true and a nonzero
                // chatroom_id comes back. Its callback switches the button to Message, marks
                // localUser connected and records a connect result, matching what a reload would
                // show.
                ConnectDialogs.loadChatRoomBundle(localUser.id.toInt()) { bundle ->
                    val connected = bundle.getBoolean("response")
                    val chatRoomId = bundle.getInt("chatroom_id")
                    if (connected && chatRoomId != 0) {
                        ConnectDialogs.showPaymentSuccessDialog(
                            this, chatRoomId,
                            localUser.pictureUrl, localUser.name
                        ) {
                            connectButton!!.text = "Message"
                            localUser.connected = true
                            val resultIntent = Intent().apply {
                                putExtra("action", "connect")
                                putExtra("pos", position)
                                putExtra("user_id", ownerId)
                            }
                            setResult(Activity.RESULT_OK, resultIntent)
                        }
                    }
                }
            }
        }
        // Highlights the tab of the first section whose label bottom is at or below scrollY,
        // checked in page order. Example: with the title ending at 400, the details label at 1200
        // and the created label at 2000, scrollY 800 highlights Details, 1500 Creator and 2500
        // Location. The labels must stay in this vertical order for the ranges to work.
        mainScroll!!.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            when {
                scrollY <= findViewById<View>(R.id.locals_title).bottom -> {
                    Log.d("nestedScrollView", "onScrollChange: overview on $scrollY")
                    overviewTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    locationTab!!.setTextColor(Color.GRAY)
                    detailsTab!!.setTextColor(Color.GRAY)
                    creatorTab!!.setTextColor(Color.GRAY)
                }
                scrollY <= findViewById<View>(R.id.locals_details_label).bottom -> {
                    detailsTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    locationTab!!.setTextColor(Color.GRAY)
                    creatorTab!!.setTextColor(Color.GRAY)
                    overviewTab!!.setTextColor(Color.GRAY)
                }
                scrollY <= findViewById<View>(R.id.locals_created_label).bottom -> {
                    Log.d("nestedScrollView", "onScrollChange: creator on $scrollY")
                    creatorTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    detailsTab!!.setTextColor(Color.GRAY)
                    locationTab!!.setTextColor(Color.GRAY)
                    overviewTab!!.setTextColor(Color.GRAY)
                }
                else -> {
                    Log.d("nestedScrollView", "onScrollChange: location on $scrollY")
                    locationTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    detailsTab!!.setTextColor(Color.GRAY)
                    creatorTab!!.setTextColor(Color.GRAY)
                    overviewTab!!.setTextColor(Color.GRAY)
                }
            }
        }
        editButton!!.setOnClickListener { openEditDialog(localId) }
        bannerPic!!.setOnClickListener {
            val galleryBundle = Bundle().apply {
                putBoolean("notAlertDialog", true)
                putBoolean("fullScreen", true)
                putStringArrayList("pics", localPictures)
            }
            val imageGallery = ImageGalleryFragment().apply {
                arguments = galleryBundle
            }
            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) ft.remove(prev)
            ft.addToBackStack(null)
            imageGallery.show(ft, "dialog")
        }
        // Tapping a tab scrolls to the bottom of that section's label and highlights the tab. The
        // scroll also fires the scroll listener above, which sets the highlight again from the new
        // position.
        val sectionRadioGroup = findViewById<RadioGroup>(R.id.sectionGroup)
        // Checked before the listener is attached, so this first check does not scroll.
        overviewTab!!.isChecked = true
        sectionRadioGroup.setOnCheckedChangeListener { _, _ ->
            when (sectionRadioGroup.checkedRadioButtonId) {
                R.id.details -> {
                    mainScroll!!.scrollTo(0, findViewById<View>(R.id.locals_details_label).bottom)
                    detailsTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    locationTab!!.setTextColor(Color.GRAY)
                    creatorTab!!.setTextColor(Color.GRAY)
                    overviewTab!!.setTextColor(Color.GRAY)
                }
                R.id.overview -> {
                    mainScroll!!.scrollTo(0, findViewById<View>(R.id.locals_title).bottom)
                    overviewTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    locationTab!!.setTextColor(Color.GRAY)
                    detailsTab!!.setTextColor(Color.GRAY)
                    creatorTab!!.setTextColor(Color.GRAY)
                }
                R.id.location -> {
                    mainScroll!!.scrollTo(0, findViewById<View>(R.id.locals_meetup_label).bottom)
                    locationTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    detailsTab!!.setTextColor(Color.GRAY)
                    creatorTab!!.setTextColor(Color.GRAY)
                    overviewTab!!.setTextColor(Color.GRAY)
                }
                R.id.creator -> {
                    mainScroll!!.scrollTo(0, findViewById<View>(R.id.locals_created_label).bottom)
                    creatorTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                    detailsTab!!.setTextColor(Color.GRAY)
                    locationTab!!.setTextColor(Color.GRAY)
                    overviewTab!!.setTextColor(Color.GRAY)
                }
            }
        }
        // Sends the listing id as the "local" field, using local.id once loaded and localId before
        // that. The icon and the liked flag change only when the callback reports true. The update
        // is posted to the button so it runs on the main thread, and it uses the same drawable for
        // each state as bindLocalDetails.
        wishButton!!.setOnClickListener {
            val likeMap = HashMap<String, String>().apply {
                put("local", (if (::local.isInitialized) local.id.toInt() else localId).toString())
            }
            if (liked) {
                LikeService().removeWishlist({ feedback: Boolean ->
                    if (feedback) {
                        wishButton!!.post {
                            wishButton!!.invalidate()
                            wishButton!!.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@LocalsActivity,
                                    R.drawable.love_inset
                                )
                            )
                            liked = false
                        }
                    }
                }, likeMap)
            } else {
                LikeService().addWishlist({ feedback: Boolean ->
                    if (feedback) {
                        wishButton!!.post {
                            wishButton!!.invalidate()
                            wishButton!!.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@LocalsActivity,
                                    R.drawable.no_love_inset
                                )
                            )
                            liked = true
                        }
                    }
                }, likeMap)
            }
        }
        // Created last in onCreate. onResume always follows onCreate, so startReviewPrompt and
        // postReviewCheck find it set.
        refreshRunnable = Runnable { showReviewDialog() }
    }

    /**
     * Unregisters the receiver registered in onCreate, so no later broadcast reaches this
     * destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localsReceiver)
        super.onDestroy()
    }

    /**
     * Requires a non-null body; both fetch callbacks check for one before calling. It copies the
     * model into the fields the handlers use and then fills every view. It can run several times,
     * after edit, payment or connect reloads, so branches that show or blur views also undo what
     * an earlier bind set where the code handles it.
     */
    private fun bindLocalDetails(localDetails: LocalPojo?) {
        this.local = localDetails!!.local
        localUser = this.local.localUser
        currentUserId = localDetails.currentUser.id.toInt()
        payment = localDetails.payment
        ownerId = localUser.id.toInt()
        headline = this.local.headline
        slug = this.local.slug
        userName = localUser.name
        // Hidden in the layout until the first successful bind.
        findViewById<View>(R.id.card_view_head).visibility = View.VISIBLE
        // A tracer of 177 from the launching screen opens the edit dialog once, when the listing
        // is first bound.
        if (tracer == 177) {
            tracer = 0
            openEditDialog(this.local.id.toInt())
        }
        // Computed after the tracer check; all ownership-dependent steps below read it.
        isOwner = ownerId == currentUserId
        val localSlug = JSONObject()
        try {
            localSlug.put("local-slug", slug)
            localSlug.put("connected", localUser.connected)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Keeps the owner picture first in the gallery opened from the banner.
        localPictures.remove(this.local.localUser.pictureUrl)
        localPictures.add(0, this.local.localUser.pictureUrl)
        // Shared by both owner picture loads: center crop, then 16 px rounded corners, downsampled
        // to 350x350 and cached on disk in every form.
        val options = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(16))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .override(350, 350)
            .priority(Priority.HIGH)
        // Queued with post, so the Glide load starts on the main thread after the current binding
        // work.
        ownerPic!!.post {
            Glide.with(this)
                .load(localUser.pictureUrl)
                .apply(options)
                .into(ownerPic!!)
        }
        if (this.local.liked) {
            wishButton!!.setImageResource(R.drawable.no_love_inset)
            wishButton!!.scaleType = ImageView.ScaleType.FIT_CENTER
            liked = true
        } else {
            wishButton!!.setImageResource(R.drawable.love_inset)
            wishButton!!.scaleType = ImageView.ScaleType.FIT_CENTER
            liked = false
        }
        // Uppercases only the first character with the default locale; this needs a headline of at
        // least one character. Example: "hidden beaches" becomes "Hidden beaches".
        val localHeadline = this.local.headline
        val formattedHeadline =
            localHeadline.substring(0, 1).uppercase(Locale.getDefault()) + localHeadline.substring(1)
        titleView!!.text = formattedHeadline
        creatorNameView!!.text = localUser.name
        descriptionView!!.text = this.local.description
        meetupPointView!!.text = this.local.meetupPoint
        ownerLocationView!!.text = this.local.location
        // About text of two characters or fewer hides the view. Example: "ok" is hidden and "Hi!"
        // is shown.
        if (localUser.about.length > 2) {
            ownerAboutView!!.text = localUser.about
            ownerAboutView!!.visibility = View.VISIBLE
        } else {
            ownerAboutView!!.visibility = View.GONE
        }
        // Each verified flag can only make its card visible here; emailCard is shown on every
        // bind.
        if (localUser.idVerified) {
            creatorNameView!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trip_verified_user, 0)
        }
        if (localUser.facebookVerified) {
            facebookCard!!.visibility = View.VISIBLE
        }
        if (localUser.googleVerified) {
            googleCard!!.visibility = View.VISIBLE
        }
        if (localUser.linkedinVerified) {
            linkedinCard!!.visibility = View.VISIBLE
        }
        if (localUser.phoneVerified) {
            phoneCard!!.visibility = View.VISIBLE
        }
        emailCard!!.visibility = View.VISIBLE
        // Owners and connected viewers see the plain meetup text. Clearing the mask filter undoes
        // a blur set by an earlier bind from before the viewer connected.
        if (isOwner || localUser.connected) {
            meetupPointView!!.paint.maskFilter = null
            meetupPointView!!.text = this.local.meetupPoint
            meetupPointView!!.invalidate()
            meetupNoticeView!!.visibility = View.GONE
        } else {
            // Blur the meetup point until the viewer is connected with the owner
            meetupPointView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // BlurMaskFilter needs the software layer set above, because hardware-accelerated
            // drawing ignores mask filters. The radius is a third of the text size, so 42 px text
            // gives a 14 px blur.
            val radius = meetupPointView!!.textSize / 3
            val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            meetupPointView!!.paint.maskFilter = filter
            meetupNoticeView!!.visibility = View.VISIBLE
            meetupNoticeView!!.text =
                "(Connect with " + localUser.name + " to see this)"
        }
        // Owners see selfCard and no wish button; every other viewer sees connectCard and the wish
        // button.
        if (isOwner) {
            creatorProfileButton!!.text = "View My Profile"
            selfCard!!.visibility = View.VISIBLE
            connectCard!!.visibility = View.GONE
            wishButton!!.visibility = View.GONE
        } else {
            creatorProfileButton!!.text = "View " + localUser.name + "'s Profile"
            selfCard!!.visibility = View.GONE
            connectCard!!.visibility = View.VISIBLE
            wishButton!!.visibility = View.VISIBLE
        }
        // Service ids 1 to 6 each reveal one card, with a sentence built from userName; any other
        // id is ignored. Cards are only made visible here, never hidden.
        for (service in this.local.services) {
            when (service.id) {
                1 -> {
                    coffeeCard!!.visibility = View.VISIBLE
                    coffeeLabel!!.text = "Connect with $userName to meet up for coffee or drink"
                }
                2 -> {
                    homeCard!!.visibility = View.VISIBLE
                    homeLabel!!.text = "Connect and stay in $userName's home"
                }
                3 -> {
                    gemCard!!.visibility = View.VISIBLE
                    gemLabel!!.text = "Connect with $userName to know about the hidden gems"
                }
                4 -> {
                    exploreCard!!.visibility = View.VISIBLE
                    exploreLabel!!.text = "Connect with $userName to explore together\n"
                }
                5 -> {
                    rideCard!!.visibility = View.VISIBLE
                    rideTimeLabel!!.text = "Connect and lend $userName vehicle or get a ride"
                }
                6 -> {
                    equipmentCard!!.visibility = View.VISIBLE
                    equipmentLabel!!.text = "Connect and use $userName travel and outdoor equipment"
                }
            }
        }
        // Applies to owners only. "pending" (any case) shows In Review, and the notice dialog
        // appears once while approval_modal_local is unset. Any other status clears that flag, so
        // the notice shows again if the listing goes back to pending. A null status leaves the
        // layout defaults.
        if (isOwner) {
            val status = this.local.approvalStatus
            if (status != null) {
                if (status.equals("pending", ignoreCase = true)) {
                    reviewStatusView!!.text = "In Review"
                    statusView!!.setImageDrawable(getDrawable(R.drawable.user_pending))
                    if (!prefs!!.getBoolean("approval_modal_local", false)) {
                        prefs!!.edit().putBoolean("approval_modal_local", true).apply()
                        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                            .setTitle("Notice")
                            .setMessage("Your Locals Listing is currently in review. You will receive a message in the app when your listing is approved by the Locals Listing Team.")
                            .setPositiveButton("Ok") { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                            .show()
                    }
                } else {
                    prefs!!.edit().remove("approval_modal_local").apply()
                    reviewStatusView!!.text = "live"
                    statusView!!.setImageDrawable(getDrawable(R.drawable.user_online))
                }
            }
        }
        // Non-owners get Message or Connect from the current connection state; the owner's button
        // text is left as laid out.
        if (!isOwner) {
            if (localUser.connected) {
                connectButton!!.text = "Message"
            } else {
                connectButton!!.text = "Connect"
            }
        }
        // A null or exactly 0.0 latitude or longitude skips the marker.
        if (this.local.meetupLat != null && this.local.meetupLong != null && this.local.meetupLat != 0.0 && this.local.meetupLong != 0.0) {
            val meetupPosition = LatLng(
                this.local.meetupLat.toDouble(),
                this.local.meetupLong.toDouble()
            )
            showMeetupMarker(localUser.name, this.local.meetupPoint, meetupPosition)
        }
        ownerPicSecond!!.post {
            Glide.with(this)
                .load(localUser.pictureUrl)
                .apply(options)
                .into(ownerPicSecond!!)
        }
        creatorNameBottom!!.text = localUser.name
        locationBottom!!.text = this.local.location
        // The banner loads the owner's thumbnailPictureUrl with 2 px corners and, unlike the
        // profile pictures, no size override.
        val imageGlideOption = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(2))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.color.trip_back)
            .error(R.drawable.error_pic)
            .priority(Priority.HIGH)
        bannerPic!!.post {
            Glide.with(this)
                .load(localUser.thumbnailPictureUrl)
                .apply(imageGlideOption)
                .into(bannerPic!!)
        }
        // Ends the touch block set by the fetch; the fetch callbacks also clear it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Stores the map and sets display options. showMeetupMarker may later overwrite googleMap with
     * the instance it receives.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        try {
            // Enabling the location layer throws SecurityException without a location permission.
            this.googleMap!!.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            // The map is used without this option when the permission is missing
        }
        this.googleMap!!.isTrafficEnabled = true
        this.googleMap!!.isIndoorEnabled = true
        this.googleMap!!.isBuildingsEnabled = true
        val uiSettings = this.googleMap!!.uiSettings
        uiSettings.setAllGesturesEnabled(true)
    }

    /**
     * Replaces the view that initViews found for bottomView.
     */
    fun setBottomView(bottomView: View?) {
        this.bottomView = bottomView
    }

    /**
     * Replaces the view that initViews found for creatorView.
     */
    fun setCreatorView(creatorView: View?) {
        this.creatorView = creatorView
    }

    /**
     * Replaces the view that initViews found for mainContentView.
     */
    fun setMView(mView: View?) {
        mainContentView = mView
    }

    /**
     * Does nothing until a listing has loaded. If the eligibility says the current user listed it,
     * the user's own profile opens; otherwise the owner's profile opens as another user. Both
     * launch through resultLauncher, so a block or connect result comes back to this screen.
     */
    private fun openOwnerProfile() {
        if (!::local.isInitialized) return
        if (!local.eligibility.listedByUser) {
            profileIntent = Intent(this, ProfileActivity::class.java)
                .putExtra("userID", ownerId)
                .putExtra("isOtherUser", true)
            UserSendModel.setScreenValue(125)
            resultLauncher!!.launch(profileIntent!!)
        } else {
            profileIntent = Intent(this, ProfileActivity::class.java)
                .putExtra("userID", currentUserId)
                .putExtra("isOtherUser", false)
            UserSendModel.setScreenValue(125)
            resultLauncher!!.launch(profileIntent!!)
        }
    }

    /**
     * Requests the map again and waits for it to finish loading before adding markers and moving
     * the camera, so the result does not depend on whether onMapReady has already run.
     */
    private fun showMeetupMarker(
        ownerName: String,
        title: String,
        coordinate: LatLng
    ) {
        try {
            (supportFragmentManager.findFragmentById(R.id.meetup_map) as SupportMapFragment?)!!.getMapAsync { map ->
            googleMap = map
            map.setOnMapLoadedCallback {
                googleMap!!.addMarker(
                    MarkerOptions()
                        .position(coordinate)
                        .title("Meet $ownerName at $title")
                )
                val meetupMarker = googleMap!!.addMarker(
                    MarkerOptions()
                        .position(coordinate)
                        .title("Meetup point: $title")
                )
                val markerList: MutableList<Marker?> =
                    ArrayList()
                markerList.add(meetupMarker)
                val b = LatLngBounds.Builder()
                for (m in markerList) {
                    b.include(m!!.position)
                }
                val bounds = b.build()
                // Centres on the meetup coordinate at zoom level 15.
                val cu = CameraUpdateFactory.newLatLngZoom(coordinate, 15f)
                googleMap!!.moveCamera(cu)
                googleMap!!.animateCamera(cu)
            }
            }
        } catch (e: java.lang.Exception) {
            System.out.println(e.message)
            Toast.makeText(this, "Update Play Service", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shows the full-screen edit dialog for the given id under the shared "dialog" tag. It first
     * removes any dialog shown under that tag and adds the dialog to the back stack, so Back
     * closes it.
     */
    private fun openEditDialog(localId: Int) {
        val myDialogFragment = StartLocalDialog()
        val args = Bundle()
        args.putString("action", "edit")
        args.putInt("localId", localId)
        args.putString("feature", "local")
        args.putBoolean("fullScreen", true)
        myDialogFragment.arguments = args
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        myDialogFragment.show(ft, "dialog")
    }

    /**
     * Makes the whole window ignore touches until the request ends. On failure the connect button
     * is disabled and made unclickable, so connecting needs a later successful load. Retrofit's
     * Android callbacks run on the main thread, and the view updates in them rely on this.
     */
    fun fetchLocal(localId: Int) {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        progressBar!!.visibility = View.VISIBLE
        // Missing preferences fall back to fixed default strings, so the request is sent even
        // without stored credentials.
        val token = prefs!!.getString("email_token", "token")
        RetrofitClient
            .getClient(applicationContext)
            .create(HomeApi::class.java).getLocalDetails(
                localId,
                prefs!!.getString("username", "email"),
                token
            ).enqueue(object : Callback<LocalPojo?> {
                override fun onFailure(call: Call<LocalPojo?>, t: Throwable) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    connectButton!!.isEnabled = false
                    connectButton!!.isClickable = false
                    Toast.makeText(this@LocalsActivity, "failed to load!", Toast.LENGTH_SHORT)
                        .show()
                    progressBar!!.visibility = View.GONE
                }

                override fun onResponse(call: Call<LocalPojo?>, response: Response<LocalPojo?>) {
                    // An unsuccessful or empty response only ends the touch block and hides the
                    // progress bar.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    if (response.isSuccessful && response.body() != null) {
                        bindLocalDetails(response.body())
                    }
                    progressBar!!.visibility = View.GONE
                }
            })
    }

    /**
     * Same flow and failure handling as fetchLocal, keyed by slug; localId stays 0 on this path.
     */
    fun fetchLocalBySlug(slug: String?) {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        progressBar!!.visibility = View.VISIBLE
        val username = prefs!!.getString("username", "default_token")
        val token = prefs!!.getString("email_token", "default_token")
        RetrofitClient.getClient(applicationContext)
            .create(HomeApi::class.java).getLocalDetailsBySlug(slug, username, token)
            .enqueue(object : Callback<LocalPojo?> {
                override fun onFailure(call: Call<LocalPojo?>, t: Throwable) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    connectButton!!.isEnabled = false
                    connectButton!!.isClickable = false
                    Toast.makeText(this@LocalsActivity, "failed to load!", Toast.LENGTH_SHORT)
                        .show()
                    progressBar!!.visibility = View.GONE
                }

                override fun onResponse(call: Call<LocalPojo?>, response: Response<LocalPojo?>) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    if (response.isSuccessful && response.body() != null) {
                        bindLocalDetails(response.body())
                    }
                    progressBar!!.visibility = View.GONE
                }
            })
    }

    /**
     * Cancels the pending review check so it does not fire while paused. handler is always set by
     * then, because onResume runs startReviewPrompt before any pause.
     */
    override fun onPause() {
        handler!!.removeCallbacks(refreshRunnable!!)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the review timer on every resume; onPause cancelled any earlier post.
        startReviewPrompt()
    }

    /**
     * Example: a stored 45 gives (60 - 45) * 1000 = 15000 ms before the check, and a stored 0
     * gives 60000 ms.
     */
    fun startReviewPrompt() {
        handler = Handler(Looper.getMainLooper())
        // Defaults to 0 when nothing is stored.
        val timeLapsedInMin = prefs!!.getLong("timeLapsedForReview", 0L)
        val timeLeft = (60 - timeLapsedInMin) * 1000
        // At 60 or more the eligibility check runs now. Below 60 it is delayed by timeLeft.
        if (timeLapsedInMin < 60L) {
            postReviewCheck(timeLeft)
        } else {
            showReviewDialog()
        }
    }

    /**
     * Asks ReviewEligibilityChecker and shows the dialog only when the result is eligible and
     * fragments can still be committed: the activity is not finishing and its state is not saved.
     * Showing a DialogFragment after the state is saved throws.
     */
    fun showReviewDialog() {
        val reviewEligibilityChecker = ReviewEligibilityChecker { data ->
            if (data.reviewEligibility.eligible && !isFinishing && !supportFragmentManager.isStateSaved) {
                val dialog = ReviewDialogFragment()
                val args = Bundle().apply {
                    putInt("review_id", data.reviewEligibility.reviewId.toInt())
                }
                dialog.arguments = args
                dialog.show(supportFragmentManager, "review_dialog")
            }
        }
        reviewEligibilityChecker.fetchEligibility()
    }

    /**
     * Creates a new main-looper handler and posts refreshRunnable on it; onPause later removes the
     * runnable from this handler.
     */
    private fun postReviewCheck(duration: Long) {
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(refreshRunnable!!, duration)
    }

    /**
     * Shares a plain-text link built from the slug, with the owner's name in the subject and the
     * headline as the chooser title. Before a listing loads, slug is null, and string templates
     * insert it as "null".
     */
    fun shareLocal(slug: String?) {
        val shareLink = "https://www.roamly.example/locals/$slug"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Hey! Check out this local $userName on Roamly."
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(shareIntent, headline)
        )
    }

    companion object
}
