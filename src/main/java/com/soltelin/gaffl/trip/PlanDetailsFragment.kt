/*
 * Runs the trip-creation step where the user enters a trip title and a rich-text description,
 * which can also be generated by a server AI endpoint. Title and description edits are validated
 * locally and written into the activity-scoped PlanViewModel. Each accepted change debounces a
 * "Changes saved!" alert that then types itself out. Next sends the title and description as a
 * draft update and opens either the overview or the meetup-point step, while Back and Exit
 * navigate by fragment back-stack tags. The view-model supplies the stored values when the view is
 * created, and onDestroyView removes every pending handler task before the binding is cleared.
 */
package com.soltelin.gaffl.trip

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.soltelin.gaffl.R
import com.soltelin.gaffl.home.repository.TripApi
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.data.AITripDescription
import com.soltelin.gaffl.trip.data.LocationDetails
import com.soltelin.gaffl.trip.data.OtherLocations
import com.soltelin.gaffl.trip.services.SaveStatusAnimator
import com.soltelin.gaffl.trip.services.TripDraftService
import com.soltelin.gaffl.databinding.PlanDetailsBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlanDetailsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that may outlive the view check
     * it for null before using requireBinding.
     */
    private var binding: PlanDetailsBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, so every delayed or
     * network callback must check binding first.
     */
    private val requireBinding get() = binding!!
    /**
     * Copied from the view-model in onViewCreated and passed to sendTripUpdate when Next is
     * accepted.
     */
    private var draftId = 0
    /**
     * After the initial load, only titles of 5 to 100 characters are written here.
     */
    var titleText: String? = null
    private var descriptionText: String? = null
    private val viewModelLazy: PlanViewModel by activityViewModels()

    private var otherLocations = arrayListOf<OtherLocations>()
    /**
     * mainHandler runs the typewriter and delayHandler runs the debounced save alert. Both post to
     * the main thread so they can touch views, and onDestroyView clears both.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Delay between typed characters. "Changes saved!" has 14 characters, so 15 frames (the empty
     * string up to the full text) appear 50 ms apart, ending about 750 ms after the alert shows.
     */
    private val typingDelayMs = 50L
    val savedMessage = "Changes saved!"
    /**
     * Loaded in onViewCreated; generateTripDescription reads the username and token from it.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Keeps the pending alert runnable so the next change can cancel it before posting a new one.
     */
    private var saveAlertTask: Runnable? = null

    /**
     * Styles the editor and wires the formatting toolbar; it is called once from onViewCreated,
     * after the binding exists.
     */
    private fun setupEditor() {
        requireBinding.apply {
            editor.setEditorHeight(250);
            editor.setEditorFontSize(13);
            editor.setEditorFontColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.stays_main_text
                )
            )
            editor.setEditorBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.card_background
                )
            )
            editor.background = ContextCompat.getDrawable(requireContext(), R.drawable.format_editor_bg);
            editor.setPadding(10, 10, 10, 10);
            editor.setPlaceholder("Write your trip description...");
            editor.setOnTextChangeListener { text ->
                this@PlanDetailsFragment.descriptionText = text // temp string for preform
                // Empty text marks the description invalid, so Next shows errors instead of
                // saving. The view-model keeps the previous non-empty value, while descriptionText
                // follows every change, including empty ones.
                if (text.isNullOrEmpty()) {
                    descriptionValid = false
                    descriptionStatus.text = "Description is Empty!"
                    descriptionStatus.visibility = View.VISIBLE
                } else {
                    // write description text in viewModel
                    viewModelLazy.description = text
                    // show status that valid description
                    descriptionValid = true
                    requireBinding.apply {
                        descriptionStatus.text = ""
                        // Progress is one point per five characters using integer division. For
                        // example, 250 characters gives 50, and 4 characters gives 0.
                        var progress = text.length / 5
                        descriptionProgress.progress = progress
                        // The launched block only posts the debounced task and returns, so the
                        // completion handler hides the alert at once. The alert comes back after
                        // one second with no further change.
                        viewLifecycleOwner.lifecycleScope.launch {
                            scheduleSaveAlert()
                        }.invokeOnCompletion {
                            localSaveAlert.visibility = View.GONE
                        }
                    }
                }
            }

            // While the editor has focus, the parent is asked not to intercept touches, so drags
            // scroll the editor's own content instead of the surrounding layout. Returning false
            // leaves the event to the editor.
            editor.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    if (binding?.editor?.hasFocus()!!) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        when (event.action and MotionEvent.ACTION_MASK) {
                            // A scroll action hands interception back to the parent and consumes
                            // the event.
                            MotionEvent.ACTION_SCROLL -> {
                                view.parent.requestDisallowInterceptTouchEvent(false)
                                return true
                            }
                        }
                    }
                    return false
                }
            })
            // Undo
            actionUndo.setOnClickListener {
                editor.undo()
            }
            // Redo
            actionRedo.setOnClickListener {
                editor.redo()
            }
            // Bold
            actionBold.setOnClickListener {
                // The flag only decides the icon tint: red when on, the default colour otherwise.
                // setBold is called on every tap either way. The italic, strikethrough and
                // underline buttons follow the same pattern.
                if (!boldActive) {
                    boldActive = true
                    actionBold.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGafflRed
                        )
                    )
                } else {
                    boldActive = false
                    actionBold.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.formatting_ico
                        )
                    )
                }
                editor.setBold()
            }
            // Italic
            actionItalic.setOnClickListener {
                if (!italicActive) {
                    italicActive = true
                    actionItalic.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGafflRed
                        )
                    )
                } else {
                    italicActive = false
                    actionItalic.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.formatting_ico
                        )
                    )
                }
                editor.setItalic()
            }
            // Strike

            actionStrikethrough.setOnClickListener {
                if (!strikeActive) {
                    strikeActive = true
                    actionStrikethrough.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGafflRed
                        )
                    )
                } else {
                    strikeActive = false
                    actionStrikethrough.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.formatting_ico
                        )
                    )
                }
                editor.setStrikeThrough()
            }
            // Underline

            actionUnderline.setOnClickListener {
                if (!underlineActive) {
                    underlineActive = true
                    actionUnderline.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGafflRed
                        )
                    )
                } else {
                    underlineActive = false
                    actionUnderline.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.formatting_ico
                        )
                    )
                }
                editor.setUnderline()
            }
            // Heading - H1
            actionHeading1.setOnClickListener {
                // The heading buttons pass levels 1 through 6 straight to the editor.
                editor.setHeading(1)
            }
            // Heading - H2
            actionHeading2.setOnClickListener {
                editor.setHeading(2)
            }
            // Heading - H3
            actionHeading3.setOnClickListener {
                editor.setHeading(3)
            }
            // Heading - H4
            actionHeading4.setOnClickListener {
                editor.setHeading(4)
            }
            // Heading - H5
            actionHeading5.setOnClickListener {
                editor.setHeading(5)
            }
            // Heading - H6
            actionHeading6.setOnClickListener {
                editor.setHeading(6)
            }
            // Blockquote
            actionBlockquote.setOnClickListener {
                editor.setBlockquote()
            }
            // Bullets
            actionInsertBullets.setOnClickListener {
                editor.setBullets()
            }
            // Numbers
            actionInsertNumbers.setOnClickListener {
                editor.setNumbers()
            }
            // Checkbox
            actionInsertCheckbox.setOnClickListener {
                editor.insertTodo()
            }
        }
    }

    /*
    Debounces the save alert: every change restarts a one second timer,
    after which the alert is shown.
    */
    private fun scheduleSaveAlert() {
        // Cancels any pending alert so only the last change in a burst shows it. For example,
        // edits at 0 ms and 600 ms give a single alert at 1600 ms.
        saveAlertTask?.let { delayHandler.removeCallbacks(it) }
        saveAlertTask = Runnable {
            showSaveAlert()
        }
        // Lets Post a runnable after a 1-second delay
        delayHandler.postDelayed(saveAlertTask!!, 1000)
    }

    var typeIndex = 0

    /**
     * Reschedules itself while typeIndex is at most the message length, showing one more character
     * on each run, then stops without resetting. scheduleTypewriter does the reset.
     */
    private val typewriterTask = object : Runnable {
        override fun run() {
            if (typeIndex <= savedMessage.length) {
                requireBinding.textSave.text = savedMessage.substring(0, typeIndex)
                typeIndex++
                mainHandler.postDelayed(this, typingDelayMs)
            }
        }
    }

    private fun scheduleTypewriter() {
        // Removing a running cycle first keeps two cycles from interleaving when alerts come in
        // quick succession.
        mainHandler.removeCallbacks(typewriterTask)
        typeIndex = 0
        mainHandler.postDelayed(typewriterTask, typingDelayMs)
    }

    /**
     * Sends only the current title and description from the view-model, tagged with version "v2".
     * The callback result is not read, so the UI neither waits for nor reports this save.
     */
    private fun sendTripUpdate(draftId: Int) {
        val planBean = UpdateTrip.PlanBean().apply {
            title = viewModelLazy.tripTitle
            description = viewModelLazy.description
            version = "v2"
        }
        viewModelLazy.planId
        val request = UpdateTrip().apply {
            plan = planBean
        }
        TripDraftService.updateTrip(request,draftId) { result -> }
    }

    /**
     * Builds a full plan from the earlier steps stored in the view-model and posts it to the AI
     * description endpoint. On success, the returned description fills the editor.
     */
    private fun generateTripDescription() {
        val planBean = UpdateTrip.PlanBean().apply {
            trip_type = viewModelLazy.tripType
            origin_location = viewModelLazy.originLocation
            origin_long = viewModelLazy.originLong
            origin_lat = viewModelLazy.originLat
            origin_place_id = viewModelLazy.originPlaceId
            destination = viewModelLazy.destination
            dest_lat = viewModelLazy.destinationLat
            dest_lon = viewModelLazy.destinationLon
            place_id = viewModelLazy.placeId
            start_date = viewModelLazy.startDate
            end_date = viewModelLazy.endDate
            date_flexible = viewModelLazy.dateFlexible
            title = viewModelLazy.tripTitle
            more_places = collectOtherLocationIds()
            version = "v2"
        }

        val request = UpdateTrip().apply {
            plan = planBean
        }

        val gson = GsonBuilder().setPrettyPrinting().create()
        // Prints the request as indented JSON to standard output before sending it.
        println(gson.toJson(request))


        // getString returns the given default when a key is missing, so these values are null only
        // if prefs is null. In that case the method returns before showing any progress.
        val username = prefs?.getString("username","default_token")
        val token = prefs?.getString("email_token","default_token")

        if(username == null || token == null) return


        val apiService = RetrofitClient.getClient(MyApp.getInstance()).create(TripApi::class.java)
        val call = apiService.generateAiDescription(username,token,request)

        requireBinding.apply {
            // The progress indicator stays visible until a response or a failure arrives.
            aiGenProgress.visibility = View.VISIBLE
        }
        call.enqueue(object : Callback<AITripDescription> {
            override fun onResponse(
                call: Call<AITripDescription>,
                response: Response<AITripDescription>
            ) {
                // Retrofit delivers this callback on the main thread, possibly after the view is
                // gone; this guard skips all view work in that case.
                if (binding == null || !isAdded) return
                requireBinding.aiGenProgress.visibility = View.GONE
                // A non-successful response only hides the indicator and leaves the editor and
                // label unchanged.
                if (response.isSuccessful) {
                    val starDrawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_star_ai
                    ) as VectorDrawable
                    starDrawable.toBitmap(
                        starDrawable.intrinsicWidth,
                        starDrawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    // Get the response body
                    val descriptionResponse: AITripDescription? = response.body()
                    // A null body is ignored, the same as a failed response.
                    descriptionResponse?.let {
                        requireBinding.apply {
                            aiGenProgress.visibility = View.GONE
                            val tripDescription = descriptionResponse.aiResponse.description
                            // The returned description replaces any existing text. It is stored in
                            // the view-model, counted toward progress like typed text, triggers
                            // the debounced alert and marks the description valid.
                            editor.html = tripDescription
                            descriptionStatus.text = ""
                            viewModelLazy.description = tripDescription
                            viewLifecycleOwner.lifecycleScope.launch {
                                scheduleSaveAlert()
                            }.invokeOnCompletion {
                                localSaveAlert.visibility = View.GONE
                            }
                            // Progress is the description length / 5
                            val progress = (editor.html.length / 5)
                            descriptionProgress.progress = progress
                            descriptionValid = true

                            // After a successful generation the button offers to regenerate;
                            // onFailure restores the original label.
                            aiGenText.text = "Regenerate"
                            aiGenProgress.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AITripDescription>, t: Throwable) {
                if (binding == null || !isAdded) return
                val errorDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.booking_failed_alert
                ) as VectorDrawable
                errorDrawable.toBitmap(
                    errorDrawable.intrinsicWidth,
                    errorDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                // On failure the label returns to its first-use text, and no error message is
                // shown.
                requireBinding.apply {
                    aiGenText.text = "Write with AI"
                    aiGenProgress.visibility = View.GONE
                }

            }
        })
    }

    /**
     * Maps each parsed other location to its placeId, in list order. With no other locations it
     * returns an empty list, so more_places is never null.
     */
    private fun collectOtherLocationIds(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            if (otherLocations.isNotEmpty()) {
                for (location in otherLocations) {
                    add(location.placeId)
                }
            }
        }
    }

    /**
     * These toggle flags are used only for the toolbar icon tints and start off for each new
     * fragment instance.
     */
    private var boldActive = false
    private var italicActive = false
    private var underlineActive = false
    private var strikeActive = false
    private fun hideKeyboard() {
        // Uses the focused view's window token, or the token of a new unattached View when nothing
        // has focus.
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            (requireActivity().currentFocus ?: View(requireActivity())).windowToken,
            0
        )
    }

    /**
     * Runs from delayHandler one second after the last change. It makes the alert visible and
     * restarts the typewriter from the empty string.
     */
    private fun showSaveAlert() {
        requireBinding.localSaveAlert.visibility = View.VISIBLE
        scheduleTypewriter()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager attaches the returned root.
        binding = PlanDetailsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The save-alert and typewriter tasks read requireBinding, which throws once binding is
        // null, so every pending run is removed before binding is cleared.
        delayHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        binding = null
    }

    /**
     * Runs on every return to this fragment. It hides the home app bar, and in overview mode turns
     * Next into an Overview button and hides Back.
     */
    override fun onResume() {
        super.onResume()
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).hideAppBar()
        }
        if (viewModelLazy.overviewInfo) {
            requireBinding.nextBtn.text = "Overview"
            requireBinding.backBtn.visibility = View.GONE
        }
    }

    /**
     * Both flags must be true for Next to save and move on. They are set from the stored values in
     * onViewCreated, then maintained by the title watcher and the editor listener.
     */
    private var titleValid = false
    private var descriptionValid = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = PrefsHelper.getAppPreferences()

        // Restores the stored values so returning to this step shows what was entered before.
        titleText = viewModelLazy.tripTitle
        descriptionText = viewModelLazy.description
        draftId = viewModelLazy.draftId

        // A stored non-empty title counts as valid without a length check, because the watcher
        // that checks length is attached only later, below.
        if (titleText.isNullOrEmpty()) {

            titleValid = false
        } else {
            requireBinding.titleEt.setText(titleText)
            titleValid = true
        }
        if (descriptionText.isNullOrEmpty()) {
            descriptionValid = false
        } else {
            requireBinding.apply {
                editor.html = this@PlanDetailsFragment.descriptionText
                descriptionValid = true
                val progress = (editor.html.length / 5)
                descriptionProgress.progress = progress
            }
        }

        requireBinding.apply {
            // Marks this as step 5 of the flow, shown as 75 percent complete.
            tripCompleteProgress.setProgress(75)
            viewModelLazy.completedStep = "5"
        }
        // Reset on each view creation, then filled from the JSON in otherDestination if present. A
        // null parse result or a missing list leaves it empty.
        otherLocations = arrayListOf()
        if (!viewModelLazy.otherDestination.isNullOrEmpty()) {
            val gson = Gson()
            val locationDetails =
                gson.fromJson(viewModelLazy.otherDestination, LocationDetails::class.java)
            val details: List<OtherLocations>? = locationDetails?.otherLocationList
            if (details != null) {
                otherLocations = details as ArrayList<OtherLocations>
            }
        }

        requireBinding.apply {
            nextBtn.setOnClickListener {
                // Saving and navigation happen only when both flags are true; otherwise the errors
                // below are shown and nothing is sent.
                if (titleValid && descriptionValid) {
                    sendTripUpdate(draftId)
                    // The label set in onResume decides the destination: "Overview" adds the
                    // overview fragment, and any other label adds the meetup-point step.
                    if (nextBtn.text == "Overview") {
                        val fragmentManager = requireActivity().supportFragmentManager
                        fragmentManager
                            .beginTransaction()
                            .setReorderingAllowed(true)
                            .apply {
                                // HomeActivity hosts the flow in frame_container; any other host
                                // activity uses containerrr.
                                if (requireActivity() is HomeActivity) {
                                    add(
                                        R.id.frame_container,
                                        TripOverviewFragment::class.java,
                                        null,
                                        "overview"
                                    )
                                } else {
                                    add(
                                        R.id.containerrr,
                                        TripOverviewFragment::class.java,
                                        null,
                                        "overview"
                                    )
                                }
                            }
                            .addToBackStack("overview")
                            .commit()
                    } else {
                        val fragmentManager = requireActivity().supportFragmentManager
                        fragmentManager
                            .beginTransaction()
                            .setReorderingAllowed(true)
                            .apply {
                                if (requireActivity() is HomeActivity) {
                                    add(
                                        R.id.frame_container,
                                        TripMeetupPointFragment::class.java,
                                        null,
                                        "trip_meetup"
                                    )
                                } else {
                                    add(
                                        R.id.containerrr,
                                        TripMeetupPointFragment::class.java,
                                        null,
                                        "trip_meetup"
                                    )
                                }
                            }
                            .addToBackStack("trip_details")
                            .commit()
                    }
                } else {
                    // Title error
                    if (titleEt.text.isNullOrEmpty()) {
                        titleEt.error = "Title can not be empty!"
                    } else {
                        // Repeats the watcher's length rules for a title that was never edited.
                        // For example, a 3-letter title gets "Write more letters!".
                        if (titleEt.text!!.length > 100) {
                            titleEt.error = "Max 100 characters allowed"
                        }
                        if (titleEt.text!!.length < 5) {
                            titleEt.error = "Write more letters!"
                        }
                    }
                    // Only an empty editor gets a message here.
                    if (editor.html.isNullOrEmpty()) {
                        descriptionStatus.text = "Description can not be empty!"
                    }
                }
            }

            // In edit mode Exit is hidden, so the flow cannot be left from this step.
            if (viewModelLazy.message.contains("edit")) {
                exitBtn.visibility = View.GONE
            }
            exitBtn.setOnClickListener {
                val fragmentManager = requireActivity().supportFragmentManager
                // If the trip-type step is still registered, Exit pops back inclusively past it,
                // dropping the steps above it. Otherwise it restores the home screen, or closes a
                // host activity that is not HomeActivity.
                val backState = fragmentManager.findFragmentByTag("trip_type")
                if (backState != null) {
                    parentFragmentManager.popBackStack("trip_type", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }else {if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).showAppBar()
                    (requireActivity() as HomeActivity).showFindTrips()
                } else {
                    requireActivity().finish()
                }}

            }
            backBtn.setOnClickListener {
                val fragmentManager = requireActivity().supportFragmentManager
                // Pops back to an existing dates step if one is found; otherwise it adds a new
                // dates fragment on top under the "trip_details" back-stack name.
                val backState = fragmentManager.findFragmentByTag("trip_dates")
                if (backState!= null) {
                    fragmentManager.popBackStack("trip_dates", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                else {
                    fragmentManager
                        .beginTransaction()
                        .setReorderingAllowed(true)
                        .apply {
                            if (requireActivity() is HomeActivity) {
                                add(
                                    R.id.frame_container,
                                    TripDatesFragment::class.java,
                                    null,
                                    "trip_dates"
                                )
                            } else {
                                add(
                                    R.id.containerrr,
                                    TripDatesFragment::class.java,
                                    null,
                                    "trip_dates"
                                )
                            }
                        }
                        .addToBackStack("trip_details")
                        .commit()
                }
            }

            // new TextWatcher
            titleEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int,
                    i1: Int, i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int,
                    i1: Int, i2: Int
                ) {
                }

                // Any non-empty title starts out invalid and becomes valid only at 5 to 100
                // characters. For example, 101 characters shows "Max 100 characters allowed", and
                // the view-model keeps the last valid title.
                override fun afterTextChanged(editable: Editable?) {
                    if (!editable.isNullOrEmpty()) {
                        titleValid = false
                        if (editable.length > 100) {
                            titleEt.error = "Max 100 characters allowed"
                        }
                        if (editable.length < 5) {
                            titleEt.error = "Write more letters"
                        }
                        if (editable.length in 5..100) {
                            viewModelLazy.tripTitle = editable.toString()
                            titleEt.error = null
                            this@PlanDetailsFragment.titleText = editable.toString()
                            titleValid = true
                            viewLifecycleOwner.lifecycleScope.launch {
                                scheduleSaveAlert()
                            }.invokeOnCompletion {
                                localSaveAlert.visibility = View.GONE
                            }
                        }
                    } else {
                        // Clearing the title also leaves the view-model's previous title in place.
                        titleEt.error = "Trip title cannot be empty"
                        titleValid = false
                    }
                }
            })

            // new EditTextAction Listener
            titleEt.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The Next key closes the keyboard and shows the saved status at once, without
                    // waiting for the debounce.
                    hideKeyboard()
                    SaveStatusAnimator.showSavedStatus(localSaveAlert, textSave)
                    return@setOnEditorActionListener true
                }
                false
            }
            // Must run here, after the binding exists, because it reads views from it.
            setupEditor()
            generateButton.setOnClickListener {
                // Each tap sends a new request; the progress indicator is the only sign that one
                // is running.
                generateTripDescription()
            }
        }
    }
}
