/*
 * Shows the detail screen for one trip. It fetches the trip by id or by slug, binds the plan,
 * creator, payment state, nearby trips and travellers, hotel bookings, extra stops and a meetup
 * map into one scrolling layout, and sends the join, edit, wishlist, share, cancel and profile
 * actions to other screens or services. onCreate binds the views, reads the launch extras and
 * starts the load. Both load paths block touches and show the progress bar until bindTripDetails
 * or a failure path lifts them. Flags that bindTripDetails sets, such as isOwnTrip, isConnected
 * and payButton, decide what later taps do, and results from launched screens and local broadcasts
 * trigger reloads and set this activity's own result.
 */
package com.soltelin.gaffl.home.view

import android.app.Dialog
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
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.views.AiActivity
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.service.ChatRoomService
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.connects.ConnectDialogs
import com.soltelin.gaffl.home.adapter.NearbyGafflerAdapter
import com.soltelin.gaffl.home.adapter.NearbyTripsAdapter
import com.soltelin.gaffl.home.adapter.TripDetailsActivityAdapter
import com.soltelin.gaffl.home.model.Creator
import com.soltelin.gaffl.home.model.HotelBooking
import com.soltelin.gaffl.home.model.NearbyGaffler
import com.soltelin.gaffl.home.model.NearbyPlan
import com.soltelin.gaffl.home.model.Plan
import com.soltelin.gaffl.home.model.ScreenModel
import com.soltelin.gaffl.home.model.TripsDetailsModel
import com.soltelin.gaffl.home.repository.HomeApi
import com.soltelin.gaffl.home.service.LikeService
import com.soltelin.gaffl.home.service.NotificationService
import com.soltelin.gaffl.home.service.PendingApprovalSheet
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.review.ReviewDialogFragment
import com.soltelin.gaffl.review.ReviewEligibilityChecker
import com.soltelin.gaffl.review.model.Eligibility
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.StaysFlightsContainerActivity
import com.soltelin.gaffl.stays.adapter.StaysTripsAdapter
import com.soltelin.gaffl.tools.ImageGalleryFragment
import com.soltelin.gaffl.tools.PaymentPendingFragment
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.StartTripActivity
import com.soltelin.gaffl.trip.adapter.MorePlacesAdapter
import com.soltelin.gaffl.trip.data.MorePlace
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import es.dmoral.toasty.Toasty
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback so the meetup map fragment found in onCreate can hand over its
 * GoogleMap. drawMeetupMap also calls onMapReady itself when it has to wait for the map.
 */
class TripsDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Position passed in by the caller under "pos". It is only echoed back in result intents and
     * to the profile screen, and nothing here indexes with it.
     */
    private var pos = 0
    /**
     * Readable from outside but written only here. bindTripDetails rewrites its label and enabled
     * state (Message, Edit trip, Trip Completed, Cancelled), onConnectDone changes it to Message,
     * and onJoinClicked disables it for 500 ms on each tap.
     */
    var joinButton: Button? = null
        private set
    private var creatorProfileButton: Button? = null
    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var ownerAboutToggle: TextView? = null
    private var descriptionView: TextView? = null
    private var creatorTitleView: TextView? = null
    private var creatorTitleBottomView: TextView? = null
    private var locationTitleBottomView: TextView? = null
    private var stopsLinkFrame: FrameLayout? = null
    private var locationView: TextView? = null
    private var meetupPointView: TextView? = null
    private var coverPic: ImageView? = null
    private var ownerPicSecond: ImageView? = null
    private var ownerLocationView: TextView? = null
    private var meetupNoticeView: TextView? = null
    private var ownerAboutView: TextView? = null
    private var creatorPicView: ImageView? = null
    private var mainScroll: NestedScrollView? = null
    private var stopsRecycler: RecyclerView? = null
    private var viewedLabel: TextView? = null
    private var connectCard: CardView? = null
    private var selfCard: CardView? = null
    /**
     * Both load methods show it. Each load outcome hides it, and so do onBackPressed and the end
     * of bindTripDetails.
     */
    var progressBar: ProgressBar? = null
        private set
    /**
     * Set from creator.id narrowed to Int in bindTripDetails and 0 before that. onJoinClicked
     * treats 0 as "not loaded" and shows a toast instead of connecting.
     */
    private var creatorUserId = 0
    private var backButton: FloatingActionButton? = null
    private var editButton: FloatingActionButton? = null
    /**
     * These four are lateinit, so bindViews must assign them before onCreate attaches their click
     * listeners. The code in onCreate keeps that order.
     */
    private lateinit var publishButton: CardView
    private lateinit var planAiButton: CardView
    private lateinit var hotelBookButton: CardView
    private lateinit var cancelTripBtn: FloatingActionButton
    private var wishButton: ImageView? = null
    private var nearbyTripRecycler: RecyclerView? = null
    private var preferences: SharedPreferences? = null
    private var trustView: HorizontalScrollView? = null
    private var shareButton: ImageView? = null
    /**
     * Hidden in bindViews and made visible only at the end of the non-pending branch of
     * bindTripDetails. A trip with a pending payment therefore keeps the main body hidden.
     */
    var tripDetailsMainView: View? = null
    private var activityRecycler: RecyclerView? = null
    private var inviteLabel: TextView? = null
    private var nearbyLabel: TextView? = null
    private var linkedinCard: LinearLayout? = null
    private var emailCard: LinearLayout? = null
    private var facebookCard: LinearLayout? = null
    private var phoneCard: LinearLayout? = null
    private var googleCard: LinearLayout? = null
    private var previousButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var destinationView: TextView? = null
    private var headCard: CardView? = null
    private var nearbyUsersRecycler: RecyclerView? = null
    /**
     * First visible position in the horizontal nearby-trips list. updateStopIndex sets it on every
     * scroll, and the previous and next arrows step it by one.
     */
    private var stopIndex = 0
    /**
     * Registered while the activity is constructed, because the Activity Result API only accepts
     * registrations before the activity is started. Every result goes to onActivityResultReceived.
     * The other user's profile, the payment choice screen and the nearby traveller adapter launch
     * through it.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultReceived(result)
        }
    private var stopsLinkDetails: TextView? = null
    private var contactText = ""
    /**
     * Image list for showPhotoViewer. bindTripDetails clears it and then adds only the creator
     * thumbnail at index 0, so the viewer gets a single picture per bind.
     */
    private val picUrls = ArrayList<String>()
    /**
     * Created at the end of onCreate and reused afterwards, so onPause removes exactly the
     * callback that scheduleReviewPrompt posted.
     */
    private var reviewRunnable: Runnable? = null
    /**
     * scheduleReviewPrompt replaces it with a new main-looper Handler on each resume. onPause
     * removes the runnable from whichever Handler is current.
     */
    private var handler: Handler? = null
    var bottomView: View? = null
    private var officialTag: TextView? = null
    private var overviewTab: RadioButton? = null
    private var detailsTab: RadioButton? = null
    private var locationTab: RadioButton? = null
    private var creatorTab: RadioButton? = null
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var dialog: Dialog? = null
    /**
     * Starts from the "slug" extra and is overwritten with plan.slug on every bind. onShareClicked
     * does nothing while it is null.
     */
    private var slug: String? = null
    /**
     * A value of 0 means "unknown": onCreate then falls back to the slug, and the update receiver
     * skips its reloads. bindTripDetails sets it from plan.id, and later reloads go by id.
     */
    var tripID = 0
        private set
    /**
     * Assigned at the start of bindTripDetails. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creator: Creator
    private var creatorPictureUrl: String? = null
    /**
     * Read from the "tracer" extra and 0 when absent. onBackClicked chooses its destination from
     * this value.
     */
    private var tracer = 0
    private var statusLabel: TextView? = null
    private var statusView: ImageView? = null
    private var creatorAgeText = ""
    private var profileIntent: Intent? = null
    /**
     * Holds the same value as tripID after a bind. It goes to the stays and nearby traveller
     * adapters and to cancelTrip.
     */
    private var currentPlanId = 0
    private var canPay = false
    private var isConnected = false
    private var isUnpublished = false
    private var stopsExpanded = false
    private var payButton = false
    /**
     * Copied from plan.eligibility.phoneVerified in the non-pending branch of bindTripDetails.
     */
    private var phoneVerified = false
    private var meetupShared = false
    private var tripCompleted = false
    /**
     * Size of nearbyPlans at the last bind that had any. showNextStop uses it as its upper limit.
     */
    private var nearbyTripCount = 0
    private var tripTitle: String? = null
    private var nearbyGafflerAdapter: NearbyGafflerAdapter? = null
    private var nearbyTripAdapter: NearbyTripsAdapter? = null
    /**
     * Mirrors the icon shown on wishButton. It is set from plan.isWishlist on bind and flipped
     * only after LikeService reports success.
     */
    private var wished = false
    private var nearbyHidden = false
    /**
     * True when the server reports an unfinished payment. bindTripDetails then shows
     * PaymentPendingFragment and skips binding the main body.
     */
    private var pendingPayment = false
    private var transactionId = 0
    /**
     * Comes from the "pending" extra. Only when it is true does a trip in the pending approval
     * state open the approval bottom sheet.
     */
    private var pendingFlag = false
    /**
     * A load may still be running when back is pressed, so touches are unblocked and the spinner
     * is hidden here too. The spinner is only changed while it is still attached to a window.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (progressBar!!.isAttachedToWindow)
            progressBar!!.visibility = View.GONE
    }
    /**
     * "edited" reloads the trip. "paid" reloads it and also records a "connect" result for pos and
     * the creator, so the caller can update its row after this screen closes. Both reloads need a
     * non-zero tripID, so a trip opened only by slug is not reloaded here until it has been bound.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val message = intent.extras!!.getString("action_flag")
                if (message != null) {
                    if (message.equals("edited", ignoreCase = true)) {
                        if (tripID != 0) {
                            loadTripDetails(tripID)
                        }
                    } else if (message.equals("paid", ignoreCase = true)) {
                        if (tripID != 0) {
                            loadTripDetails(tripID)
                        }
                        val resetIntent = Intent()
                        resetIntent.putExtra("action", "connect")
                        resetIntent.putExtra("pos", pos)
                        resetIntent.putExtra("user_id", creatorUserId)
                        setResult(RESULT_OK, resetIntent)
                    }
                }
            }
        }
    }

    /**
     * The order here matters. Views are bound before the extras are read and the load starts,
     * because the load methods immediately use progressBar and the window. Listeners are attached
     * after the call is enqueued, which works because Retrofit delivers its callbacks later on the
     * main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_detail)
        val window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = getColor(R.color.image_background)
        // Every later preference read uses !!, so this must run before any load or review
        // scheduling.
        preferences = PrefsHelper.getAppPreferences()

        // The map arrives asynchronously and onMapReady stores it. If a trip is bound before that,
        // drawMeetupMap waits for the map.
        mapFragment =
            supportFragmentManager
            .findFragmentById(R.id.meetup_map) as SupportMapFragment?
        if (mapFragment != null) {
            mapFragment!!.getMapAsync(this)
        }
        MyApp.instance.refresh()
        bindViews()
        // With no extras, tripID and tracer stay 0, slug stays null and pendingFlag stays false.
        // Having neither an id nor a slug means nothing is loaded and the main body stays hidden.
        if (intent.extras != null) {
            tripID = intent.extras!!.getInt("tripID")
            slug = intent.extras!!.getString("slug")
            tracer = intent.extras!!.getInt("tracer")
            pos = intent.extras!!.getInt("pos")
            pendingFlag = intent.extras!!.getBoolean("pending")
            // A non-zero "noti_id" is reported through NotificationService.trackAppPush. A value
            // of 0 means no id was given.
            val id = intent.extras!!.getInt("noti_id")
            if (id != 0) {
                NotificationService().trackAppPush(id)
            }
        }
        mainScroll!!.isSmoothScrollingEnabled = true
        // If both are present, the id wins over the slug.
        if (tripID != 0) {
            loadTripDetails(tripID)
        } else if (slug != null) {
            loadTripDetailsBySlug(slug)
        }
        creatorPicView!!.setOnClickListener { onCreatorPicClicked() }
        ownerPicSecond!!.setOnClickListener { onProfileButtonClicked() }
        creatorProfileButton!!.setOnClickListener { onCreatorProfileClicked() }
        coverPic!!.setOnClickListener { showPhotoViewer() }
        shareButton!!.setOnClickListener { onShareClicked() }
        cancelTripBtn.setOnClickListener { confirmCancelTrip() }
        previousButton!!.setOnClickListener { showPreviousStop() }
        nextButton!!.setOnClickListener { showNextStop() }
        // Any scroll of the nearby trips list resets stopIndex to the first visible item, so the
        // arrow buttons continue from wherever the user swiped to.
        nearbyTripRecycler!!.viewTreeObserver.addOnScrollChangedListener { updateStopIndex() }
        backButton!!.setOnClickListener { onBackClicked() }
        wishButton!!.setOnClickListener { toggleWish() }
        joinButton!!.setOnClickListener { onJoinClicked() }
        publishButton.setOnClickListener { onPublishClicked() }
        planAiButton.setOnClickListener { onPlanAiClicked() }
        hotelBookButton.setOnClickListener { onHotelBookClicked() }
        creatorTitleView!!.setOnClickListener { onCreatorTabClicked() }
        editButton!!.setOnClickListener { onEditTripClicked() }
        ownerAboutToggle!!.setOnClickListener { toggleOwnerAbout() }
        creatorTitleBottomView!!.setOnClickListener { onCreatorTitleClicked() }
        // Scrolling the page only recolours the section tabs. It never changes which radio button
        // is checked.
        mainScroll!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onMainScrolled(scrollY)
        })
        val sectionGroup = findViewById<RadioGroup>(R.id.sectionGroup)
        // Overview is checked before the change listener is attached, so this first check triggers
        // no scroll.
        overviewTab!!.isChecked = true
        sectionGroup.setOnCheckedChangeListener { group, _ -> onSectionChecked(group) }
        // Created last in onCreate. onResume always runs after onCreate, so scheduleReviewPrompt
        // always finds this set.
        reviewRunnable = Runnable { showReviewNow() }
    }

    /**
     * Only RESULT_OK results are handled, and they must carry a data intent, because the !! below
     * throws without one. "block" reloads, hands block, pos and the creator id back to the caller,
     * and closes this screen at once. "connect" reloads and records a result of the same shape but
     * keeps the screen open. Any other action is ignored.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data!!
            val action = data.getStringExtra("action")
            if (action == "block") {
                loadTripDetails(tripID)
                val resultIntent = Intent()
                resultIntent.putExtra("action", "block")
                resultIntent.putExtra("pos", pos)
                resultIntent.putExtra("user_id", creatorUserId)
                setResult(RESULT_OK, resultIntent)
                finish()
            } else if (action == "connect") {
                loadTripDetails(tripID)
                val resultIntent = Intent()
                resultIntent.putExtra("action", "connect")
                resultIntent.putExtra("pos", pos)
                resultIntent.putExtra("user_id", creatorUserId)
                setResult(RESULT_OK, resultIntent)
            }
        }
    }

    private fun onCreatorTabClicked() {
        openCreatorProfile()
    }

    /**
     * isOwnTrip and canEdit are companion fields set by bindTripDetails, and canEdit is false for
     * a cancelled trip. The editor opens with the same extras as onPublishClicked and the own-trip
     * branch of onJoinClicked use.
     */
    private fun onEditTripClicked() {
        if (isOwnTrip) {
            if (!canEdit) {
                Toasty.error(this@TripsDetailsActivity, "This trip can not be edited!", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this@TripsDetailsActivity, StartTripActivity::class.java)
                intent.putExtra("title", tripTitle)
                intent.putExtra("plan_id", tripID)
                intent.putExtra("action", "edit")
                intent.putExtra("section", "trip_details")
                startActivity(intent)
            }
        } else {
            Toasty.error(
                this@TripsDetailsActivity,
                "You can not edit trip: \n Joined users present!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The toggle's label doubles as its state. "see more" expands the text to its current line
     * count, and any other label collapses it back to 16 lines, the same cap that setAboutText
     * applies.
     */
    private fun toggleOwnerAbout() {
        if (ownerAboutToggle!!.text.toString().equals("see more", ignoreCase = true)) {
            val lineCount: Int = ownerAboutView!!.lineCount
            ownerAboutView!!.maxLines = lineCount
            ownerAboutToggle!!.text = "see less"
        } else {
            ownerAboutView!!.maxLines = 16
            ownerAboutToggle!!.text = "see more"
        }
    }

    private fun onCreatorTitleClicked() {
        openCreatorProfile()
    }

    /**
     * Picks the first section whose bottom edge is still at or below scrollY, checking overview,
     * details, creator and then location. Example: with the title bottom at 400 and the details
     * label bottom at 1200, a scrollY of 800 colours the details tab. Past the meetup point's
     * bottom no branch runs, so the previous colours stay.
     */
    private fun onMainScrolled(scrollY: Int) {
        if (scrollY <= titleView!!.bottom) {
            Log.d("nestedScrollView", "onScrollChange: overview on $scrollY")
            overviewTab!!
                .setTextColor(resources.getColor(R.color.colorGafflRed))
            locationTab!!.setTextColor(Color.GRAY)
            detailsTab!!.setTextColor(Color.GRAY)
            creatorTab!!.setTextColor(Color.GRAY)
        } else if (scrollY <=
            findViewById<TextView>(R.id.trip_details_label)!!.bottom
        ) {
            detailsTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
            locationTab!!.setTextColor(Color.GRAY)
            creatorTab!!.setTextColor(Color.GRAY)
            overviewTab!!.setTextColor(Color.GRAY)
        } else if (scrollY <= creatorTitleView!!.bottom) {
            Log.d("nestedScrollView", "onScrollChange: creator on $scrollY")
            creatorTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
            detailsTab!!.setTextColor(Color.GRAY)
            locationTab!!.setTextColor(Color.GRAY)
            overviewTab!!.setTextColor(Color.GRAY)
        } else if (scrollY <= meetupPointView!!.bottom) {
            Log.d("nestedScrollView", "onScrollChange: location on $scrollY")
            locationTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
            detailsTab!!.setTextColor(Color.GRAY)
            creatorTab!!.setTextColor(Color.GRAY)
            overviewTab!!.setTextColor(Color.GRAY)
        }
    }

    /**
     * Each branch recolours the tabs straight away and posts the scroll to mainScroll, so the
     * scroll runs on a later turn of the main loop rather than inside the check callback. Tapping
     * the tab that is already checked fires no change, so it does not scroll again.
     */
    private fun onSectionChecked(group: RadioGroup) {
        when (group.checkedRadioButtonId) {
            R.id.overview -> {
                mainScroll!!.post { scrollToOverview() }
                overviewTab!!
                    .setTextColor(resources.getColor(R.color.colorGafflRed))
                locationTab!!.setTextColor(Color.GRAY)
                detailsTab!!.setTextColor(Color.GRAY)
                creatorTab!!.setTextColor(Color.GRAY)
            }
            R.id.details -> {
                mainScroll!!.post { scrollToDetails() }
                detailsTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                locationTab!!.setTextColor(Color.GRAY)
                creatorTab!!.setTextColor(Color.GRAY)
                overviewTab!!.setTextColor(Color.GRAY)
            }
            R.id.location -> {
                mainScroll!!.post { scrollToLocation() }
                locationTab!!.setTextColor(resources.getColor(R.color.colorGafflRed))
                detailsTab!!.setTextColor(Color.GRAY)
                creatorTab!!.setTextColor(Color.GRAY)
                overviewTab!!.setTextColor(Color.GRAY)
            }
            // The creator branch first jumps instantly to the bottom of profile_container. The
            // posted smoothScrollTo then moves to the top of the creator title from that nearby
            // position.
            R.id.creator -> {
                mainScroll!!.scrollTo(
                    0,
                    findViewById<View>(R.id.profile_container).bottom
                )
                mainScroll!!.post { scrollToCreator() }
                creatorTab!!
                    .setTextColor(resources.getColor(R.color.colorGafflRed))
                detailsTab!!.setTextColor(Color.GRAY)
                locationTab!!.setTextColor(Color.GRAY)
                overviewTab!!.setTextColor(Color.GRAY)
            }
        }
    }

    /**
     * The scroll targets use View.top, which is measured within the view's own parent rather than
     * within the whole scroll content.
     */
    private fun scrollToOverview() {
        mainScroll!!.smoothScrollTo(0, titleView!!.top)
    }

    private fun scrollToDetails() {
        mainScroll!!.smoothScrollTo(
            0,
            findViewById<TextView>(R.id.trip_details_label)!!
                .top
        )
    }

    private fun scrollToCreator() {
        mainScroll!!.smoothScrollTo(0, creatorTitleView!!.top)
    }

    private fun scrollToLocation() {
        mainScroll!!.smoothScrollTo(0, meetupPointView!!.top)
    }

    /**
     * The handler is created here, and this runs from onResume, so onPause always finds it set. A
     * stored "timeLapsedForReview" of 60 or more requests the dialog right away. Only smaller
     * values go through the handler.
     */
    fun scheduleReviewPrompt() {
        handler = Handler(Looper.getMainLooper())
        val lapsed = preferences!!.getLong("timeLapsedForReview", 0)
        // The stored value is counted in seconds, since the remainder is multiplied by 1000 for
        // postDelayed. Example: a value of 45 waits (60 - 45) * 1000 = 15000 ms, and a missing key
        // reads 0 and waits 60000 ms.
        val delay = (60 - lapsed) * 1000
        if (lapsed >= 60L) {
            showReviewDialog()
        } else {
            handler!!.postDelayed(reviewRunnable!!, delay)
        }
    }

    /**
     * The eligibility answer arrives asynchronously. The dialog is shown only if the user is
     * eligible and the activity has not been destroyed or saved its state meanwhile, since a
     * fragment cannot be shown on a destroyed or stopped activity. The review id is narrowed to Int
     * for the argument bundle.
     */
    private fun showReviewDialog() {
        val checker = ReviewEligibilityChecker { eligibility: Eligibility ->
            if (eligibility.reviewEligibility.eligible && !isDestroyed && !supportFragmentManager.isStateSaved) {
                ReviewDialogFragment().also {
                    it.arguments = Bundle().apply {
                        putInt("review_id", eligibility.reviewEligibility.reviewId.toInt())
                    }
                    it.show(supportFragmentManager, "review_dialog")
                }
            }
        }
        // The check starts here. The lambda above runs later, possibly after this activity has
        // paused.
        checker.fetchEligibility()
    }

    private fun showReviewNow() {
        showReviewDialog()
    }

    /**
     * Removes only a prompt that has not run yet. An eligibility check that has already started
     * still delivers its answer, and the isStateSaved check in showReviewDialog handles that case.
     */
    override fun onPause() {
        handler!!.removeCallbacks(reviewRunnable!!)
        super.onPause()
    }

    /**
     * Every resume reschedules the prompt from the stored elapsed time and registers the receiver
     * for the "LISTING_DETAILS_INTENT" action sent through LocalBroadcastManager.
     */
    override fun onResume() {
        super.onResume()
        scheduleReviewPrompt()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(updateReceiver, IntentFilter("LISTING_DETAILS_INTENT"))
    }

    /**
     * Unregistering removes the receiver from LocalBroadcastManager, so broadcasts sent after this
     * no longer reach this instance.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * Runs posted after bindTripDetails has set the about text, so lineCount reflects that text as
     * laid out. More than 16 lines shows the toggle and caps the view at 16; otherwise the text is
     * simply set again and the toggle stays hidden, as the bind left it. Example: 20 lines shows
     * "see more", while 10 lines shows no toggle.
     */
    private fun setAboutText(plan: Plan) {
        val lineCount = ownerAboutView!!.lineCount
        ownerAboutView!!.text = ""
        if (lineCount > 16) {
            ownerAboutToggle!!.visibility = View.VISIBLE
            ownerAboutView!!.maxLines = 16
            ownerAboutToggle!!.text = "see more"
            ownerAboutView!!.text = plan.creator.about
        } else {
            ownerAboutView!!.text = plan.creator.about
        }
    }

    /**
     * Shares a plain-text link built from the slug through the system chooser. The trip title is
     * the chooser's heading and also appears in the subject.
     */
    fun shareTrip(slug: String) {
        val link = "https://www.trippal.example/trips/$slug"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! Check out this trip $tripTitle on TripPal.")
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, tripTitle))
    }

    /**
     * Blocks touches on the whole window and shows the progress bar while the trip loads. The
     * block is lifted in onFailure, on an unsuccessful response, or at the end of bindTripDetails. The username and token come
     * from preferences, falling back to "email" and "token" when absent. A failed call also
     * disables the join button, so nothing can be joined without data.
     */
    fun loadTripDetails(planId: Int) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        progressBar!!.visibility = View.VISIBLE
        val tripDetailsRetrofit = RetrofitClient.getClient(
            applicationContext
        ).create(
            HomeApi::class.java
        )
        val token =
            preferences!!.getString("email_token", "token")
        val call = tripDetailsRetrofit.getTripDetailsV2(
            planId, preferences!!.getString("username", "email"), token
        )
        call.enqueue(object : Callback<TripsDetailsModel?> {
            override fun onFailure(call: Call<TripsDetailsModel?>, t: Throwable) {
                joinButton!!.isEnabled = false
                joinButton!!.isClickable = false
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                Toasty.info(applicationContext, "Data loading failed!", Toast.LENGTH_SHORT).show()
                progressBar!!.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<TripsDetailsModel?>,
                response: Response<TripsDetailsModel?>
            ) {
                // A successful response with an empty body is handled like an error response:
                // touches are restored, but no toast is shown and the join button stays enabled.
                if (response.isSuccessful && response.body() != null) {
                    bindTripDetails(response.body())
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    progressBar!!.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Same flow as loadTripDetails, but the trip is looked up by slug. bindTripDetails then stores
     * plan.id in tripID, so later reloads go by id. A null slug is passed to getTripBySlug as it
     * is.
     */
    fun loadTripDetailsBySlug(slug: String?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        progressBar!!.visibility = View.VISIBLE
        val tripDetailsRetrofit = RetrofitClient.getClient(
            applicationContext
        ).create(
            HomeApi::class.java
        )
        val token =
            preferences!!.getString("email_token", "token")
        val call = tripDetailsRetrofit.getTripBySlug(
            slug, preferences!!.getString("username", "email"), token
        )
        call.enqueue(object : Callback<TripsDetailsModel?> {
            override fun onFailure(call: Call<TripsDetailsModel?>, t: Throwable) {
                joinButton!!.isEnabled = false
                joinButton!!.isClickable = false
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                Toasty.info(applicationContext, "Data loading failed!", Toast.LENGTH_SHORT).show()
                progressBar!!.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<TripsDetailsModel?>,
                response: Response<TripsDetailsModel?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    bindTripDetails(response.body())
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    progressBar!!.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The caller must pass a non-null model, because the !! throws otherwise. Several flags are
     * reset first so a reload does not keep values from the previous response. The method then
     * splits: a pending payment shows only the payment dialog, and otherwise the whole body is
     * bound. The stays, the extra stops and the unblocking of the window run in both cases.
     */
    fun bindTripDetails(tripsDetailsModel: TripsDetailsModel?) {
        val plan = tripsDetailsModel!!.plan
        creator = tripsDetailsModel.plan.creator
        headCard!!.visibility = View.VISIBLE
        isOwnTrip = false
        nearbyHidden = false
        canPay = false
        pendingPayment = true
        reviewPending = false
        meetupShared = false
        creatorUserId = creator.id.toInt()
        creatorPictureUrl = creator.pictureUrl
        slug = plan.slug
        currentPlanId = plan.id.toInt()
        // tripID now comes from the response, so a trip opened by slug can be reloaded by id from
        // here on.
        tripID = currentPlanId
        pendingPayment = tripsDetailsModel.payment.pending
        if (pendingPayment) {
            transactionId = tripsDetailsModel.payment.transaction_id
            // Any fragment already tagged "dialog", such as the photo viewer, is removed in the
            // same transaction so only one is shown. addToBackStack lets the back button pop this
            // dialog.
            val dialog = PaymentPendingFragment()
            val args = Bundle()
            args.putBoolean("notAlertDialog", true)
            args.putInt("options", 166)
            args.putString("transaction_id", transactionId.toString())
            dialog.arguments = args
            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            dialog.show(ft, "dialog")
        } else {
            currentPlanId = plan.id.toInt()
            // isOwnTrip is a companion field, so every instance of this screen shares it and the
            // most recent bind sets it.
            isOwnTrip = plan.eligibility.created
            phoneVerified = plan.eligibility.phoneVerified
            isConnected = creator.isConnected
            // A connected creator turns the join button into Message, and onJoinClicked then opens
            // the chat.
            if (isConnected) {
                joinButton!!.text = "Message"
            }
            if (plan.eligibility.tripCompleted) {
                tripCompleted = true
            }
            payButton = tripsDetailsModel.payment.payButton
            isUnpublished = plan.isUnpublished
            // canEdit is also a companion field. Here only cancellation blocks editing.
            canEdit = !plan.eligibility.tripCanceled

            //region main body data binding
            tripTitle = plan.title
            val title = plan.title
            // Upper-cases only the first character, for example "lake hike" becomes "Lake hike".
            // substring(0, 1) needs a title with at least one character.
            val text = title.substring(0, 1).uppercase(Locale.getDefault()) + title.substring(1)
            titleView!!.text = text
            locationTitleBottomView!!.text = plan.destination
            locationView!!.text = plan.originLocation
            destinationView!!.text = plan.destination
            if (plan.dateFlexible) {
                contactText = "(flexible)"
            }
            timeView!!.text = "From " + plan.startDate + " to " + plan.endDate
            creatorTitleBottomView!!.text = plan.creator.name
            descriptionView!!.text = Html.fromHtml(plan.description)
            picUrls.clear()
            picUrls.add(0, plan.creator.thumbnail)
            // For viewers who are neither the creator nor connected, the meetup text is blurred
            // with a BlurMaskFilter whose radius is a third of the text size. The view is switched
            // to a software layer because hardware-accelerated drawing does not apply mask
            // filters. The real meetup point is not assigned in this branch, so the blur covers
            // whatever text the view already had.
            if (!isOwnTrip && !isConnected) {
                meetupPointView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                meetupPointView!!.paint.maskFilter =
                    BlurMaskFilter(meetupPointView!!.textSize / 3, BlurMaskFilter.Blur.NORMAL)
                meetupNoticeView!!.visibility = View.VISIBLE
                meetupNoticeView!!.text = "(Connect with " + creator.name + " to see this)"
                val typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                meetupPointView!!.typeface = typeface
                meetupNoticeView!!.typeface = typeface
            } else {
                // Removing the mask and dropping the software layer undoes a blur left over from
                // an earlier bind.
                meetupPointView!!.paint.maskFilter = null
                meetupPointView!!.setLayerType(View.LAYER_TYPE_NONE, null)
                meetupNoticeView!!.visibility = View.GONE
                meetupPointView!!.text = plan.meetupPoint
            }
            if (!isOwnTrip) {
                wishButton!!.visibility = View.VISIBLE
            } else {
                wishButton!!.visibility = View.GONE
            }
            // no_love_inset marks a wishlisted trip and love_inset marks one that is not, the same
            // pairing that showWishedIcon and showUnwishedIcon use.
            if (plan.isWishlist) {
                wishButton!!.setImageResource(R.drawable.no_love_inset)
                wishButton!!.scaleType = ImageView.ScaleType.FIT_CENTER
                wished = true
            } else {
                wishButton!!.setImageResource(R.drawable.love_inset)
                wishButton!!.scaleType = ImageView.ScaleType.FIT_CENTER
                wished = false
            }
            if (isOwnTrip) {
                planAiButton.visibility = View.VISIBLE
                hotelBookButton.visibility = View.VISIBLE
            } else {
                planAiButton.visibility = View.GONE
                hotelBookButton.visibility = View.GONE
            }
            if (isOwnTrip) {
                if (!plan.eligibility.tripCompleted) {
                    editButton!!.visibility = View.VISIBLE
                }
            }
            if (isOwnTrip && (plan.eligibility.tripCanceled || plan.isUnpublished)) {
                cancelTripBtn.visibility = View.GONE
            }
            // Only the creator can see the view count, and only when uniqViews is above 0. For
            // example, 12 shows "12 People Viewed This Trip".
            if (!isOwnTrip) {
                viewedLabel!!.visibility = View.GONE
            } else {
                viewedLabel!!.visibility = View.GONE
                if (plan.planViews.uniqViews > 0) {
                    viewedLabel!!.text = plan.planViews.uniqViews.toString() + " People Viewed This Trip"
                    viewedLabel!!.visibility = View.VISIBLE
                }
            }
            // A null or empty age leaves creatorAgeText unchanged, so the location line ends with
            // whatever text that field already held.
            if (plan.creator.age != null &&
                !plan.creator.age.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                creatorAgeText = plan.creator.age + " Years Old"
            }
            ownerLocationView!!.text = "From " + plan.creator.from + "; " + creatorAgeText
            creatorTitleView!!.text = plan.creator.name
            // About text of 2 characters or fewer hides the view, although the text is still
            // assigned just below.
            if (plan.creator.about.length > 2) {
                ownerAboutView!!.text = plan.creator.about
                ownerAboutView!!.visibility = View.VISIBLE
            } else {
                ownerAboutView!!.visibility = View.GONE
            }
            ownerAboutView!!.text = plan.creator.about
            ownerAboutToggle!!.visibility = View.GONE
            // setAboutText is posted so it runs after layout, when lineCount is known. The toggle
            // stays hidden until then.
            ownerAboutView!!.post { setAboutText(plan) }
            // The verification badge and the cards below are only ever made visible here, never
            // hidden. The email card is always shown.
            if (creator.idVerified) {
                creatorTitleView!!.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.trip_verified_user,
                    0
                )
            }
            if (creator.facebookVerified) {
                facebookCard!!.visibility = View.VISIBLE
            }
            if (creator.googleVerified) {
                googleCard!!.visibility = View.VISIBLE
            }
            if (creator.linkedinVerified) {
                linkedinCard!!.visibility = View.VISIBLE
            }
            if (creator.phoneVerified) {
                phoneCard!!.visibility = View.VISIBLE
            }
            emailCard!!.visibility = View.VISIBLE
            // Example: country code 44 with number 12345 gives "Contact: +44-12345".
            if (plan.creator.phoneCountryCode == null) {
                contactText = "Contact: contact not added."
            } else {
                contactText =
                    "Contact: +" + plan.creator.phoneCountryCode + "-" + plan.creator.phoneNumber
            }
            // Shared Glide options for the three creator images: centre crop, 16 px rounded
            // corners, disk caching of both source and transformed images, and high priority.
            val options = RequestOptions()
                .transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(16)
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.trip_back)
                .error(R.drawable.error_pic)
                .priority(Priority.HIGH)
            if (isOwnTrip) {
                creatorProfileButton!!.text = "View My Profile"
                selfCard!!.visibility = View.VISIBLE
                connectCard!!.visibility = View.GONE
            } else {
                selfCard!!.visibility = View.GONE
                connectCard!!.visibility = View.VISIBLE
                creatorProfileButton!!.text = "View " + creator.name + "'s Profile"
            }
            // For the creator, the join button becomes Edit trip and the bottom bar is shown.
            // onJoinClicked then opens the editor instead of connecting.
            if (isOwnTrip) {
                bottomView!!.visibility = View.VISIBLE
                joinButton!!.text = "Edit trip"
                joinButton!!.backgroundTintList = getColorStateList(R.color.edit_btn)
            }
            // showNearbyGafflers shows this list only to the creator, and also checks
            // nearbyHidden, which this bind has just reset to false.
            if (plan.nearbyGafflers.size > 0) {
                val nearbyGafflers: ArrayList<NearbyGaffler> = plan.nearbyGafflers
                showNearbyGafflers(nearbyGafflers, isOwnTrip, nearbyHidden)
            } else {
                inviteLabel!!.visibility = View.GONE
                nearbyUsersRecycler!!.visibility = View.GONE
            }

            //code to show nearby trips
            if (tripsDetailsModel.nearbyPlans.size > 0) {
                // The next arrow is hidden when there are fewer than 3 nearby trips. Example: 2
                // trips hide it, 3 trips keep it.
                if (tripsDetailsModel.nearbyPlans.size < 3) {
                    nextButton!!.visibility = View.GONE
                }
                findViewById<View>(R.id.nearby_trips_container)
                    .visibility = View.VISIBLE
                nearbyTripCount = tripsDetailsModel.nearbyPlans.size
                nearbyLabel!!.text = "Other Trips Near " + plan.destination
                showNearbyTrips(tripsDetailsModel.nearbyPlans, payButton)
            } else {
                findViewById<View>(R.id.nearby_trips_container)
                    .visibility = View.GONE
            }
            // Status precedence is cancelled, then completed, then the approval status, which
            // defaults to "active" when null. "active" and any unknown status match no branch and
            // leave the status label as it was.
            if (plan.eligibility.tripCanceled) {
                editButton!!.visibility = View.GONE
                wishButton!!.visibility = View.GONE
                statusLabel!!.text = "Cancelled"
                statusView!!.setImageDrawable(getDrawable(R.drawable.user_offline))
                statusLabel!!.invalidate()
            } else {
                if (plan.eligibility.tripCompleted) {
                    joinButton!!.text = "Trip Completed"
                    joinButton!!.backgroundTintList = getColorStateList(R.color.green_500)
                    joinButton!!.setTextColor(Color.WHITE)
                    editButton!!.visibility = View.GONE
                    wishButton!!.visibility = View.GONE
                    joinButton!!.isEnabled = false
                    joinButton!!.isClickable = false
                    statusLabel!!.text = "Completed"
                    statusView!!.setImageDrawable(getDrawable(R.drawable.user_online))
                    statusLabel!!.invalidate()
                } else {
                    var status = "active"
                    if (plan.approvalStatus != null) {
                        status = plan.approvalStatus!!.lowercase(Locale.ROOT)
                    }
                    when (status) {
                        "pending" -> {
                            statusLabel!!.visibility = View.VISIBLE
                            statusLabel!!.text = "In Review"
                            statusView!!.setImageDrawable(getDrawable(R.drawable.user_pending))
                            // Only a pending trip opened with the "pending" extra shows the
                            // approval sheet.
                            if (pendingFlag) {
                                showPendingSheet()
                            }
                        }
                        "approved" -> {
                            // Approved and plainly rejected trips both remove the "approval_modal"
                            // preference.
                            preferences!!.edit().remove("approval_modal").apply()
                            statusLabel!!.text = "Live"
                            statusView!!.setImageDrawable(getDrawable(R.drawable.user_online))
                            statusLabel!!.invalidate()
                        }
                        "rejected" -> {
                            // A rejected trip that has hotel bookings is labelled Unpublished
                            // instead of Rejected, and its "approval_modal" preference is kept.
                            if (plan.hotelBookings == null || plan.hotelBookings!!.size == 0) {
                                preferences!!.edit().remove("approval_modal").apply()
                                statusLabel!!.text = "Rejected"
                                statusView!!.setImageDrawable(getDrawable(R.drawable.user_busy))
                                statusLabel!!.invalidate()
                            } else {
                                statusLabel!!.text = "Unpublished"
                                statusView!!.setImageDrawable(getDrawable(R.drawable.user_pending))
                                statusLabel!!.invalidate()
                            }
                        }
                    }
                }
            }
            plan.approvalStatus.equals("pending", ignoreCase = true)
            plan.eligibility.tripCompleted

            //Trip Completion Process END
            if (plan.meetup_lat != null && plan.meetup_long != null && plan.creator.origin_lat != null && plan.creator.origin_long != null) {
                val meetUpLoc =
                    LatLng(
                        plan.meetup_lat.toDouble(),
                        plan.meetup_long.toDouble()
                    )
                val ownerOrigin =
                    LatLng(
                        plan.creator.origin_lat.toDouble(),
                        plan.creator.origin_long.toDouble()
                    )
                drawMeetupMap(
                    plan.creator.name,
                    ownerOrigin,
                    plan.meetupPoint,
                    meetUpLoc
                )
            }
            // Each image load is posted to its view so it starts after the current frame. The
            // cover uses the creator thumbnail, and both creator pictures use pictureUrl.
            creatorPicView!!.post { loadCreatorPic(plan, options) }
            coverPic!!.post { loadCoverPic(plan, options) }
            ownerPicSecond!!.post { loadSecondCreatorPic(plan, options) }
            val stopOptions = RequestOptions()
                .transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(2)
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.trip_back)
                .error(R.drawable.error_pic)
                .priority(Priority.HIGH)
            // This runs after the other label changes, so for a cancelled trip the Cancelled label
            // replaces Edit trip or Message and the button is disabled.
            if (plan.eligibility.tripCanceled) {
                joinButton!!.text = "Cancelled"
                joinButton!!.isEnabled = false
                joinButton!!.isClickable = false
            }

            //region for activity log
            val layoutManager = LinearLayoutManager(this)
            activityRecycler?.layoutManager = layoutManager
            val activityAdapter = TripDetailsActivityAdapter()
            activityRecycler?.itemAnimator = DefaultItemAnimator()
            (activityRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            activityRecycler?.setHasFixedSize(true)
            activityRecycler?.adapter = activityAdapter
            if (plan.activityList != null) {
                activityAdapter.addItems(plan.activityList!!)
            }
            activityRecycler?.recycledViewPool
                ?.setMaxRecycledViews(0, activityAdapter.getTripActivities().size)
            tripDetailsMainView!!.visibility = View.VISIBLE
            //endregion
        }
        // This part runs for both branches. When a payment is pending, isOwnTrip is still false
        // from the reset above, so StaysTripsAdapter receives false.
        val staysRecycler =
            findViewById<RecyclerView>(R.id.stays_recycler)
        val staysLabel = findViewById<TextView>(R.id.stays_label)
        val staysContainer =
            findViewById<View>(R.id.stays_view)
        // The publish button shows only for an unpublished trip that has bookings and is not
        // cancelled. Without bookings it is always hidden.
        if (tripsDetailsModel.plan.hotelBookings != null && tripsDetailsModel.plan.hotelBookings!!.size > 0) {
            if (tripsDetailsModel.plan.isUnpublished) {
                publishButton.visibility = View.VISIBLE
            }
            if (plan.eligibility.tripCanceled) publishButton.visibility = View.GONE
            val hotelBookings: ArrayList<HotelBooking> =
                tripsDetailsModel.plan.hotelBookings!!
            val staysTripsAdapter =
                StaysTripsAdapter(hotelBookings, isOwnTrip, currentPlanId)
            staysRecycler!!.adapter = staysTripsAdapter
            staysRecycler.layoutManager = LinearLayoutManager(this)
            staysTripsAdapter.notifyDataSetChanged()
            staysRecycler.visibility = View.VISIBLE
            staysLabel!!.visibility = View.VISIBLE
        } else {
            staysRecycler!!.visibility = View.GONE
            staysLabel!!.visibility = View.GONE
            publishButton.visibility = View.GONE
        }
        // A single extra stop shows its list right away and hides the link text. Two or more stops
        // show a count such as "3 more places" and keep the list hidden until stops_point is
        // tapped.
        if (plan.morePlaces != null && plan.morePlaces.size > 0) {
            val morePlaces: ArrayList<MorePlace> =
                tripsDetailsModel.plan.morePlaces
            val stopsAdapter = MorePlacesAdapter(morePlaces) { isExpanded: Boolean ->
                onStopsToggled(
                    isExpanded
                )
            }
            stopsRecycler!!.adapter = stopsAdapter
            stopsRecycler!!.layoutManager = LinearLayoutManager(this)
            stopsAdapter.notifyDataSetChanged()
            stopsLinkFrame!!.visibility = View.VISIBLE
            stopsRecycler!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.stops_point)
                .visibility = View.VISIBLE
            stopsLinkDetails!!.text = if (plan.morePlaces
                    .size == 1
            ) (plan.morePlaces.size
                .toString() + " more place") else plan.morePlaces.size
                .toString() + " more places"
            if (plan.morePlaces.size == 1) {
                stopsLinkDetails!!.visibility = View.GONE
                stopsRecycler!!.visibility = View.VISIBLE
            } else {
                stopsLinkDetails!!.text = if (plan.morePlaces
                        .size == 1
                ) (plan.morePlaces.size
                    .toString() + " more place") else plan.morePlaces.size
                    .toString() + " more places"
            }
            findViewById<FrameLayout>(R.id.stops_point)
                .setOnClickListener { toggleStops() }
        } else {
            stopsRecycler!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.stops_point).visibility = View.GONE
        }
        // Lifts the touch block and the spinner that the load methods set. It runs for both
        // branches.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        progressBar!!.visibility = View.GONE
    }

    /**
     * The cover image uses the creator thumbnail, the same URL that picUrls gives the photo
     * viewer.
     */
    private fun loadCoverPic(plan: Plan, options: RequestOptions) {
        Glide.with(
            MyApp.instance
        ).load(plan.creator.thumbnail).apply(options)
            .into(coverPic!!)
    }

    /**
     * Loads pictureUrl into the second creator picture, with the same options as creatorPicView.
     */
    private fun loadSecondCreatorPic(plan: Plan, options: RequestOptions) {
        Glide.with(
            MyApp.instance
        ).load(plan.creator.pictureUrl).apply(options)
            .into(ownerPicSecond!!)
    }

    private fun loadCreatorPic(plan: Plan, options: RequestOptions) {
        Glide.with(
            MyApp.instance
        ).load(plan.creator.pictureUrl).apply(options)
            .into(creatorPicView!!)
    }

    /**
     * Cancels by currentPlanId, so a prior bind is needed. The alert dialog closes on its own
     * after any button tap.
     */
    private fun onCancelConfirmed(dialog: DialogInterface, which: Int) {
        cancelTrip(currentPlanId)
    }

    private fun onCancelDeclined(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Called back by MorePlacesAdapter. A value of true while the list is expanded collapses it
     * back to the link; any other call does nothing.
     */
    private fun onStopsToggled(forceExpand: Boolean) {
        if (forceExpand && stopsExpanded) {
            stopsExpanded = false
            stopsRecycler!!.visibility = View.GONE
            stopsLinkFrame!!.visibility = View.VISIBLE
        }
    }

    /**
     * Only expands the list. Collapsing goes through onStopsToggled.
     */
    private fun toggleStops() {
        if (!stopsExpanded) {
            stopsExpanded = true
            stopsRecycler!!.visibility = View.VISIBLE
            stopsLinkFrame!!.visibility = View.GONE
        }
    }

    /**
     * Markers and the line are added only once the map reports it has loaded. googleMap is set in
     * onMapReady. If it is still null here, drawing waits for the map fragment; without one, the
     * exception is caught and only a toast is shown. The
     * camera centres on the meetup point at zoom 15.
     */
    private fun drawMeetupMap(
        name: String,
        ownerLocation: LatLng,
        meetUpTitle: String,
        meetUpLoc: LatLng
    ) {
        if (googleMap == null && mapFragment != null) {
            // onMapReady is run on the delivered map, which stores it and applies its settings,
            // and then the draw is retried. googleMap is set by then, so the retry takes the
            // drawing path.
            mapFragment!!.getMapAsync { gMap ->
                onMapReady(gMap)
                drawMeetupMap(name, ownerLocation, meetUpTitle, meetUpLoc)
            }
            return
        }
        try {
            // Drawing waits for the map-loaded callback. A later call replaces that callback, and
            // clear() removes the markers and line from any earlier draw.
            googleMap!!.setOnMapLoadedCallback {
                googleMap!!.clear()
                val meetupMarker = googleMap!!
                    .addMarker(
                        MarkerOptions()
                            .position(meetUpLoc)
                            .title("Meetup point: $meetUpTitle")
                    )
                val ownerMarker = googleMap!!
                    .addMarker(
                        MarkerOptions().position(ownerLocation).title(name)
                    )
                val polyOptions = PolylineOptions()
                polyOptions.add(meetUpLoc).add(ownerLocation).color(Color.RED).width(2f)
                googleMap!!.addPolyline(polyOptions)
                val markers = ArrayList<Marker?>()
                markers.add(meetupMarker)
                markers.add(ownerMarker)
                val builder = LatLngBounds.Builder()
                for (marker in markers) {
                    builder.include(marker!!.position)
                }
                val bounds = builder.build()
                val cu = CameraUpdateFactory.newLatLngZoom(meetUpLoc, 15f)
                // moveCamera jumps straight to the update, and animateCamera then targets the same
                // position and zoom.
                googleMap!!.moveCamera(cu)
                googleMap!!.animateCamera(cu)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Update Play Service", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onCreatorPicClicked() {
        openCreatorProfile()
    }

    /**
     * Moves one card back from the first visible nearby trip and stops at position 0.
     */
    private fun showPreviousStop() {
        if (stopIndex > 0) {
            stopIndex--
            nearbyTripRecycler!!.smoothScrollToPosition(stopIndex)
        }
    }

    /**
     * Moves one card forward. updateStopIndex re-reads stopIndex from the layout on the next
     * scroll, so the arrows follow manual swipes.
     */
    private fun showNextStop() {
        if (stopIndex < nearbyTripCount) {
            stopIndex++
            nearbyTripRecycler!!.smoothScrollToPosition(stopIndex)
        }
    }

    /**
     * Falls back to 0 when the list has no LinearLayoutManager yet, as before any bind. For an
     * empty list, findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1.
     */
    private fun updateStopIndex() {
        val layoutManager = nearbyTripRecycler!!.layoutManager as LinearLayoutManager?
        stopIndex = layoutManager?.findFirstVisibleItemPosition() ?: 0
    }

    /**
     * tracer values 155 and -1 start HomeActivity with no extra, and 188 starts it with
     * "frgToLoad" 188. Every other value, including 0 when no extra was sent, goes through the
     * normal back handling. Each path finishes this screen.
     */
    private fun onBackClicked() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (tracer != -1) {
            if (tracer == 155) {
                startActivity(Intent(this@TripsDetailsActivity, HomeActivity::class.java))
                overridePendingTransition(
                    R.anim.exit_left_to_right,
                    R.anim.blank
                )
                finish()
            } else if (tracer == 188) {
                startActivity(
                    Intent(this@TripsDetailsActivity, HomeActivity::class.java)
                        .putExtra("frgToLoad", 188)
                )
                overridePendingTransition(
                    R.anim.exit_left_to_right,
                    R.anim.blank
                )
                finish()
            } else {
                onBackPressed()
                finish()
            }
        } else {
            startActivity(Intent(this@TripsDetailsActivity, HomeActivity::class.java))
            overridePendingTransition(
                R.anim.exit_left_to_right,
                R.anim.blank
            )
            finish()
        }
    }

    /**
     * Publishing opens the same editor as editing. Unlike onEditTripClicked, it does not check
     * canEdit.
     */
    private fun onPublishClicked() {
        if (isOwnTrip) {
            val intent = Intent(this@TripsDetailsActivity, StartTripActivity::class.java)
            intent.putExtra("title", tripTitle)
            intent.putExtra("plan_id", tripID)
            intent.putExtra("action", "edit")
            intent.putExtra("section", "trip_details")
            startActivity(intent)
        } else {
            Toasty.error(this@TripsDetailsActivity, "You can not edit this trip!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * PaymentDataLoader fills the payment choice intent asynchronously. A "data" extra with an
     * active membership opens AiActivity; anything else, including a missing extra, opens the
     * payment choice screen with the loaded extras.
     */
    private fun onPlanAiClicked() {
        val paymentDataLoader = PaymentDataLoader()
        val intent = Intent(this@TripsDetailsActivity, PaymentChoiceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        paymentDataLoader.loadPaymentData(intent) { intent1 ->
            val data = intent1.getSerializableExtra("data") as ModalData?
            if (data != null && data.membershipStatus.hasMembership) {
                startActivity(Intent(this@TripsDetailsActivity, AiActivity::class.java))
            } else {
                startActivity(intent1)
            }
        }
    }

    private fun onHotelBookClicked() {
        val intent =
            Intent(this@TripsDetailsActivity, StaysFlightsContainerActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sends the trip id as the "plan" parameter and chooses add or remove from wished. The icon
     * and the flag change only in the success callbacks, so a failed call leaves both unchanged.
     */
    private fun toggleWish() {
        val params: MutableMap<String, String> = HashMap()
        params["plan"] = tripID.toString()
        if (wished) {
            LikeService().removeWishlist(
                { success: Boolean ->
                    onWishRemoved(
                        success
                    )
                }, params
            )
        } else {
            LikeService().addWishlist(
                { success: Boolean ->
                    onWishAdded(
                        success
                    )
                }, params
            )
        }
    }

    /**
     * The icon change is posted to the view, so it runs on the main thread whatever thread
     * LikeService replies on.
     */
    private fun onWishRemoved(success: Boolean) {
        if (success) {
            wishButton!!.post { showUnwishedIcon() }
        }
    }

    private fun showUnwishedIcon() {
        wishButton!!.invalidate()
        wishButton!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.love_inset))
        wished = false
    }

    /**
     * A true result is handled like onWishRemoved, but switches to the wishlisted icon.
     */
    private fun onWishAdded(success: Boolean) {
        if (success) {
            wishButton!!.post { showWishedIcon() }
        }
    }

    private fun showWishedIcon() {
        wishButton!!.invalidate()
        wishButton!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.no_love_inset))
        wished = true
    }

    private fun onProfileButtonClicked() {
        openCreatorProfile()
    }

    /**
     * For the creator, ProfileActivity opens without waiting for a result. For anyone else it
     * opens through the launcher with userID and pos, so a block or connect made there comes back
     * to onActivityResultReceived. Both paths first set the screen value 125 on UserSendModel.
     */
    private fun openCreatorProfile() {
        if (isOwnTrip) {
            profileIntent = Intent(this@TripsDetailsActivity, ProfileActivity::class.java)
                .putExtra("isOtherUser", false)
            UserSendModel.setScreenValue(125)
            startActivity(profileIntent)
        } else {
            profileIntent = Intent(this@TripsDetailsActivity, ProfileActivity::class.java)
                .putExtra("userID", creatorUserId).putExtra("pos", pos)
                .putExtra("isOtherUser", true)
            UserSendModel.setScreenValue(125)
            activityResultLauncher!!.launch(profileIntent)
        }
    }

    /**
     * Must run after setContentView and before anything reads these fields. tripDetailsMainView is
     * hidden here, so none of the body shows before a bind.
     */
    fun bindViews() {
        titleView = findViewById(R.id.trip_title)
        timeView = findViewById(R.id.trip_time)
        creatorTitleView = findViewById(R.id.trip_creator_title)
        locationView = findViewById(R.id.trip_location)
        descriptionView = findViewById(R.id.trip_description)
        meetupPointView = findViewById(R.id.trip_meetup_point)
        ownerLocationView = findViewById(R.id.trip_owner_location)
        ownerAboutView = findViewById(R.id.trip_owner_about)
        ownerAboutToggle = findViewById(R.id.trip_owner_about_btn)
        trustView = findViewById(R.id.trust_view)
        meetupNoticeView = findViewById(R.id.trip_meetup_notice)
        wishButton = findViewById(R.id.wish_button_trip_details)
        viewedLabel = findViewById(R.id.trip_viewed_label)
        creatorPicView = findViewById(R.id.trip_owner_profile_pic)
        ownerPicSecond = findViewById(R.id.trip_owner_profile_pic_second)
        coverPic = findViewById(R.id.cover_pic)
        nearbyUsersRecycler = findViewById(R.id.recyclerView_nearby_users)
        nearbyTripRecycler = findViewById(R.id.nearby_trip_recycler)
        previousButton = findViewById(R.id.previous_button)
        nextButton = findViewById(R.id.next_button)
        activityRecycler = findViewById(R.id.trip_activity_list)
        inviteLabel = findViewById(R.id.trip_invite_label)
        progressBar = findViewById(R.id.progressBarIDDet)
        backButton = findViewById(R.id.back_button_trip_details)
        shareButton = findViewById(R.id.share_trip)
        mainScroll = findViewById(R.id.main_scroll)
        bottomView = findViewById(R.id.bottom_holder)
        creatorTitleBottomView = findViewById(R.id.trip_creator_title_bottom)
        joinButton = findViewById(R.id.join_btn)
        overviewTab = findViewById(R.id.overview)
        creatorTab = findViewById(R.id.creator)
        detailsTab = findViewById(R.id.details)
        locationTab = findViewById(R.id.location)
        creatorProfileButton = findViewById(R.id.creator_profile_btn)
        tripDetailsMainView = findViewById(R.id.trip_details_main_view)
        editButton = findViewById(R.id.edit_button_trip_details)
        tripDetailsMainView!!.visibility = View.GONE
        nearbyLabel = findViewById(R.id.trip_nearby_label)
        locationTitleBottomView = findViewById(R.id.trip_location_title_bottom)
        statusLabel = findViewById(R.id.trip_review)
        headCard = findViewById(R.id.card_view_head)
        phoneCard = findViewById(R.id.phone_card)
        googleCard = findViewById(R.id.google_card)
        facebookCard = findViewById(R.id.facebook_card)
        linkedinCard = findViewById(R.id.linkedin_card)
        emailCard = findViewById(R.id.email_card)
        destinationView = findViewById(R.id.destination_location)
        stopsRecycler = findViewById(R.id.stops_recycler)
        stopsLinkFrame = findViewById(R.id.stops_link)
        stopsLinkDetails = findViewById(R.id.stops_link_details)
        connectCard = findViewById(R.id.connect_card)
        selfCard = findViewById(R.id.self_card)
        statusView = findViewById(R.id.status_view)
        officialTag = findViewById(R.id.gaffl_official_tag)
        publishButton = findViewById(R.id.publish_stays_trip)
        cancelTripBtn = findViewById(R.id.cancel_trip_btn)
        planAiButton = findViewById(R.id.plan_ai)
        hotelBookButton = findViewById(R.id.book_stays)
    }

    /**
     * Sends the credentials held on AuthActivity rather than the ones in preferences. A failure is
     * not reported to the user. On success, the Dismiss button of the confirmation dialog reloads
     * the trip so the cancelled state is shown.
     */
    fun cancelTrip(planId: Int) {
        val tripsCancelRetrofit = RetrofitClient.getClient(this).create(
            HomeApi::class.java
        )
        val call = tripsCancelRetrofit.cancelTrip(
            planId,
            AuthActivity.currentUsername, AuthActivity.authToken
        )
        call.enqueue(object : Callback<Any?> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {}
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    MaterialAlertDialogBuilder(this@TripsDetailsActivity, R.style.AlertDialogMaterialTheme)
                        .setTitle("")
                        .setMessage("Your trip is Successfully Canceled!")
                        .setPositiveButton(
                            "Dismiss"
                        ) { dialog: DialogInterface, which: Int ->
                            if (planId != 0) {
                                loadTripDetails(planId)
                            }
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        })
    }

    /**
     * Yes goes through onCancelConfirmed to cancelTrip, and No just dismisses the dialog.
     */
    private fun confirmCancelTrip() {
        MaterialAlertDialogBuilder(this@TripsDetailsActivity, R.style.AlertDialogMaterialTheme)
            .setTitle("")
            .setMessage("Do you want to cancel this trip?")
            .setPositiveButton(
                "Yes"
            ) { dialog: DialogInterface, which: Int -> onCancelConfirmed(dialog, which) }
            .setNegativeButton(
                "No"
            ) { dialog: DialogInterface, which: Int -> onCancelDeclined(dialog, which) }
            .show()
    }

    /**
     * The parameters shadow the fields with the same names. The list shows only for the creator
     * when nearbyHidden is false. The adapter receives currentPlanId and payButton, and starts its
     * screens through launchActivityIntent so their results reach onActivityResultReceived.
     */
    fun showNearbyGafflers(
        nearbyGafflers: ArrayList<NearbyGaffler>,
        isOwnTrip: Boolean,
        nearbyHidden: Boolean
    ) {
        if (isOwnTrip && !nearbyHidden) {
            inviteLabel!!.visibility = View.VISIBLE
            nearbyUsersRecycler!!.visibility = View.VISIBLE
            if (nearbyGafflers.size > 0) {
                val segmentLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                nearbyUsersRecycler!!.layoutManager = segmentLayoutManager
                nearbyGafflerAdapter = NearbyGafflerAdapter(
                    this,
                    nearbyGafflers,
                    currentPlanId,
                    this@TripsDetailsActivity,
                    payButton
                ) { i: Intent -> launchActivityIntent(i) }
                nearbyUsersRecycler!!.itemAnimator = DefaultItemAnimator()
                nearbyGafflerAdapter!!.notifyDataSetChanged()
                nearbyUsersRecycler!!.adapter = nearbyGafflerAdapter
            }
        }
    }

    /**
     * On every bind a fresh horizontal adapter replaces any earlier one. hasPayButton is passed
     * straight to NearbyTripsAdapter.
     */
    fun showNearbyTrips(trips: ArrayList<NearbyPlan>, hasPayButton: Boolean) {
        val segmentLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL,
            false
        )
        nearbyTripRecycler!!.layoutManager = segmentLayoutManager
        nearbyTripAdapter = NearbyTripsAdapter(this, trips, hasPayButton)
        nearbyTripRecycler!!.itemAnimator = DefaultItemAnimator()
        nearbyTripAdapter!!.notifyDataSetChanged()
        nearbyTripRecycler!!.adapter = nearbyTripAdapter
    }

    /**
     * Uses the same "dialog" tag as the payment pending dialog, so opening the viewer removes that
     * dialog if it is showing. The viewer opens full screen with the current picUrls.
     */
    private fun showPhotoViewer() {
        val bundle = Bundle()
        bundle.putBoolean("notAlertDialog", true)
        bundle.putBoolean("fullScreen", true)
        bundle.putStringArrayList("pics", picUrls)
        val dialog = ImageGalleryFragment()
        dialog.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        dialog.show(ft, "dialog")
    }

    private fun onShareClicked() {
        val currentSlug = slug
        if (currentSlug != null) shareTrip(currentSlug)
    }

    /**
     * The button is disabled for 500 ms to absorb double taps. editRequested and the ScreenModel
     * flags are set on every tap before branching. The checks run in this order: own trip opens
     * the editor, a connected creator opens the chat, payButton opens payment choice, and
     * otherwise the connect flow runs if the creator id is known.
     */
    private fun onJoinClicked() {
        joinButton!!.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ joinButton!!.isEnabled = true }, 500)
        editRequested = true
        ScreenModel.setTripPage(true)
        ScreenModel.setHomePage(false)
        ScreenModel.setProfilePage(false)
        if (isOwnTrip) {
            val editIntent = Intent(this@TripsDetailsActivity, StartTripActivity::class.java)
            editIntent.putExtra("title", tripTitle)
            editIntent.putExtra("plan_id", tripID)
            editIntent.putExtra("action", "edit")
            editIntent.putExtra("section", "trip_details")
            startActivity(editIntent)
        } else {
            if (isConnected) {
                ChatRoomService.fetchChatRoomBundle(creatorUserId) { roomBundle: Bundle? ->
                    openChat(
                        roomBundle
                    )
                }
            } else if (payButton) {
                val intent = Intent(this@TripsDetailsActivity, PaymentChoiceActivity::class.java)
                    .putExtra("user_id", creatorUserId)
                    .putExtra("plan_id", tripID).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                val paymentDataLoader = PaymentDataLoader()
                // The payment screen is launched for a result, so a completed connect comes back
                // as "connect" to onActivityResultReceived.
                paymentDataLoader.loadPaymentData(intent) { foundIntent ->
                    launchResultIntent(foundIntent)
                }
            } else {
                // creatorUserId 0 means no trip has been bound, so the connect call is not made.
                if (creatorUserId != 0) {
                    ConnectDialogs.loadChatRoomBundle(
                        creatorUserId
                    ) { bundle ->
                        onConnectResponse(
                            bundle
                        )
                    }
                } else {
                    Toasty.info(
                        MyApp.instance,
                        "Please restart app!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Launching through the shared launcher sends the result to onActivityResultReceived.
     */
    private fun launchResultIntent(intent: Intent) {
        activityResultLauncher!!.launch(intent)
    }

    private fun launchActivityIntent(i: Intent) {
        activityResultLauncher!!.launch(i)
    }

    /**
     * The same 500 ms lockout as the join button. Handler() with no looper uses the calling
     * thread's looper, which here is the main thread.
     */
    private fun onCreatorProfileClicked() {
        creatorProfileButton!!.isEnabled = false
        Handler()
            .postDelayed({ enableCreatorButton() }, 500)
        openCreatorProfile()
    }

    private fun enableCreatorButton() {
        creatorProfileButton!!.isEnabled = true
    }

    /**
     * Shows the success dialog only when the reply says connected and carries a non-zero chatroom
     * id; otherwise nothing happens. The creator name is read back from creatorTitleView's text.
     */
    private fun onConnectResponse(bundle: Bundle) {
        val connected = bundle.getBoolean("response")
        val chatroomId = bundle.getInt("chatroom_id")
        if (connected && chatroomId != 0) {
            ConnectDialogs.showPaymentSuccessDialog(
                this@TripsDetailsActivity, chatroomId,
                creatorPictureUrl.toString(), creatorTitleView?.text.toString()
            ) { done: Boolean -> onConnectDone(done) }
        }
    }

    /**
     * Updates the button and isConnected locally without a reload, and records the same "connect"
     * result as the other connect paths.
     */
    private fun onConnectDone(done: Boolean) {
        if (done) {
            joinButton!!.text = "Message"
            isConnected = true
            val resultIntent = Intent()
            resultIntent.putExtra("action", "connect")
            resultIntent.putExtra("pos", pos)
            resultIntent.putExtra("user_id", creatorUserId)
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * A null bundle opens nothing. The room id is read from "chatroomId", and the chat opens as a
     * private room in the trip section.
     */
    private fun openChat(roomBundle: Bundle?) {
        if (roomBundle != null) {
            val creatorUsername = roomBundle.getString("name")
            val creatorPicture = roomBundle.getString("picture")
            val roomId = roomBundle.getInt("chatroomId")
            val chatIntent = Intent(this@TripsDetailsActivity, ChatActivity::class.java)
                .putExtra("operation", 111)
                .putExtra("other_user_id", creatorUserId)
                .putExtra("type", "private")
                .putExtra("room_id", roomId)
                .putExtra("section", "trip")
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(chatIntent)
        }
    }

    /**
     * The sheet's callback is empty, so closing the sheet triggers nothing here.
     */
    fun showPendingSheet() {
        PendingApprovalSheet { }.show(supportFragmentManager, "TripPendingBottomSheet")
    }

    /**
     * Called by the map fragment and by drawMeetupMap. Turning on the my-location layer throws
     * SecurityException without location permission. That exception is swallowed, and the
     * remaining settings are still applied.
     */
    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        try {
            googleMap!!.isMyLocationEnabled = true
        } catch (e: SecurityException) {
        }
        googleMap!!.isTrafficEnabled = true
        googleMap!!.isIndoorEnabled = true
        googleMap!!.isBuildingsEnabled = true
        googleMap!!.uiSettings.setAllGesturesEnabled(true)
    }

    /**
     * These flags belong to the class, not to an instance. Every TripsDetailsActivity shares them,
     * and they keep their values after the screen closes.
     */
    companion object {
        /**
         * Set to true on each join tap and readable from other classes. No code in this class
         * resets it.
         */
        var editRequested: Boolean = false

        /**
         * Written by bindTripDetails as the opposite of eligibility.tripCanceled.
         * onEditTripClicked reads it.
         */
        var canEdit: Boolean = false

        /**
         * Public to read, private to write. It is reset to false at the start of each bind, then
         * set from eligibility.created unless a payment is pending.
         */
        var isOwnTrip: Boolean = false
            private set

        private var reviewPending: Boolean = false
    }
}
