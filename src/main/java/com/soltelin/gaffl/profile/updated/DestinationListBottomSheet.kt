/*
 * Runs a bottom sheet where the user searches places and adds them to, or removes them from,
 * either the explored-destinations list or the bucket list, depending on typeofSearch. When the
 * view is created, the saved list is loaded through ProfileService, shown as chips in
 * bucketRecycler, and handed to placeAdapter as the selected items. Typing is debounced through
 * mainHandler before a Retrofit search, and the results are marked against placesList before they
 * are shown. Checking a result adds a chip at once and saves it in the background; savesInFlight
 * and removeAfterSave turn an uncheck made before the save answers into a delete once the server
 * id arrives. The confirm and close buttons both pass success to apiCallback.
 */
package com.soltelin.gaffl.profile.updated

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.LanguageSheetBinding
import com.soltelin.gaffl.home.repository.HomeRepository
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.adapter.BucketAdapter
import com.soltelin.gaffl.profile.adapter.PlaceAdapter
import com.soltelin.gaffl.profile.adapter.SimpleListAdapter
import com.soltelin.gaffl.profile.model.BucketDatum
import com.soltelin.gaffl.profile.model.BucketSetter
import com.soltelin.gaffl.profile.model.DestinationSetter
import com.soltelin.gaffl.profile.model.Place
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.ResultCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The mode is chosen by comparing typeofSearch case-insensitively with "destination" or "bucket",
 * and apiCallback receives the success flag when the sheet is closed through either button.
 */
class DestinationListBottomSheet(private val typeofSearch: String, private val apiCallback: ResultCallback) :
    BottomSheetDialogFragment(),
    PlaceAdapter.Listener, BucketAdapter.Listener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so network callbacks that arrive later
     * must check it for null before touching views.
     */
    private var binding: LanguageSheetBinding? = null
    private val placeAdapter = PlaceAdapter(this)
    /**
     * Holds the items already saved on the server, replaced by the load callback in onViewCreated,
     * and used to pre-check matching search results.
     */
    private var placesList: ArrayList<BucketDatum> = ArrayList()
    /**
     * Set to false when placesRecycler can no longer scroll down and to true otherwise; the
     * sheet's touch listener forwards touches to the list only while it is false.
     */
    private var atListEnd = true
    /**
     * Used only to debounce searches; pending posts are cleared on every keystroke and in
     * onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in the dialog's show listener, so the drag-toggling touch and scroll listeners
     * would throw if they fired before the sheet was shown.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Each save or delete response overwrites this, so the value reported to apiCallback is the
     * result of whichever response arrived last.
     */
    private var success: Boolean = false
    private var bucketAdapter: BucketAdapter = BucketAdapter(this)
    /**
     * Place ids whose save request has been sent but whose response, carrying the server id, has
     * not returned yet.
     */
    private val savesInFlight = HashSet<Long>()
    /**
     * Place ids the user unchecked while their save was still in flight; each entry is consumed by
     * updateBucketItem or updateExploredDestination.
     */
    private val removeAfterSave = HashSet<Long>()

    /**
     * Throws a NullPointerException if used after onDestroyView.
     */
    private val getBinding get() = binding!!

    // Marks the places that are already in the list as checked, then shows them
    private suspend fun checkAndMarkItems(listA: List<BucketDatum>, listB: List<Place>) {
        // The nested comparison is n times m, so it runs off the main thread; it mutates the Place
        // objects in listB. For example, with saved placeIds 5 and 9 and results 3, 5 and 7, only
        // the result with id 5 becomes checked.
        withContext(Dispatchers.Default) {
            for (item in listA) {
                for (place in listB) {
                    if (item.placeId == place.placeId) {
                        place.isChecked = true
                    }
                }
            }
        }
        println("done")
        // Adapter updates must happen on the main thread, so the marked list is handed back there.
        withContext(Dispatchers.Main){
            placeAdapter.setItems(listB)
        }
    }

    /**
     * Removes only the local chip for this place and leaves the server untouched; callers that
     * also need a server delete send it themselves.
     */
    private fun findAndRemoveItemWithPlaceId(placeId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // The index lookup, the removal and keyboard hiding run on Main because they touch
            // the adapter and views.
            withContext(Dispatchers.Main){
                val index = bucketAdapter.indexOfPlace(placeId)
                hideKeyboard(requireView())
                bucketAdapter.removeAt(index)
            }
        }
    }

    /**
     * Removes the chip for the place and then deletes its server record using the id stored on the
     * chip; every mode other than "bucket" goes to deleteDestination. If no chip matches, nothing
     * is sent.
     */
    private fun findAndRemoveItemWithPlaceId(placeId: Long, apiCallback: (BucketDatum) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val bucketData = bucketAdapter.findByPlace(placeId)
            bucketData?.let {
                findAndRemoveItemWithPlaceId(it.placeId)
                if (typeofSearch.equals("bucket", true)) {
                    // The server record id is kept as a Long on the item and converted to Int for
                    // the delete call.
                    ProfileService.deleteBucketItem(it.id.toInt()) { it2 -> success = it2 }
                } else ProfileService.deleteDestination(it.id.toInt()) { it2 ->
                    run {
                        success = it2
                    }
                }
            }
        }
    }

    /**
     * Writes the server id returned by a save into the matching chip, so that a later removal
     * deletes the right record.
     */
    private fun findItemWithPlaceId(placeId: Long, itemID: Long, apiCallback: (BucketDatum) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val bucketData = bucketAdapter.findByPlace(placeId)
            bucketData?.let {
                it.id = itemID
                withContext(Dispatchers.Main){
                    bucketAdapter.updateItem(it)
                }
            }
        }
    }

    /**
     * Shows the indeterminate progress bar and sends the query together with the current username
     * and auth token.
     */
    private fun getPlacePredictions(query: String) {
        getBinding.progressBar.visibility = View.VISIBLE
        getBinding.progressBar.isIndeterminate = true
        val service =
            RetrofitClient.getClient(MyApp.instance.applicationContext).create(HomeRepository::class.java)
        service.searchPlaces(query, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<List<Place>> {
                override fun onResponse(
                    call: Call<List<Place>>,
                    response: Response<List<Place>>
                ) {
                    // The view may have been destroyed while the request was pending; returning
                    // here avoids touching a null binding.
                    if (binding == null) return
                    // A non-200 response leaves the current results in place and only hides the
                    // progress bar.
                    if (response.code() == 200) {
                        val body = response.body()
                        if (body != null) {
                            getBinding.placesRecycler.visibility = View.VISIBLE
                            getBinding.resultsLabel.visibility = View.VISIBLE
                            val placesName = body as ArrayList<Place>
                            // The marking work is suspended onto a background thread and then
                            // comes back to Main to fill placeAdapter.
                            CoroutineScope(Dispatchers.Main).launch {
                                checkAndMarkItems(placesList, placesName)
                            }
                        } else {
                            getBinding.placesRecycler.visibility = View.GONE
                            getBinding.resultsLabel.visibility = View.GONE
                            // With an empty body, a single "Location not found" row with id 0 is
                            // put in the adapter while the list and its label are hidden.
                            val emptyList = arrayListOf<Place>()
                            emptyList.add(
                                Place(
                                    "Location not found",
                                    0,
                                )
                            )
                            placeAdapter.setItems(emptyList)
                        }
                    }
                    getBinding.progressBar.visibility = View.INVISIBLE
                }

                override fun onFailure(call: Call<List<Place>>, t: Throwable) {
                    // Uses the null-safe binding because the failure can arrive after the view is
                    // gone.
                    binding?.progressBar?.visibility = View.INVISIBLE
                    Toast.makeText(
                        MyApp.instance.applicationContext,
                        "Data loading failed!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * A null list hides the chip row, an empty list installs a single placeholder item and hides
     * the row, and a non-empty list is shown as wrapped, space-around chips.
     */
    private fun showSelectedItems(data: List<BucketDatum>?) {
        data?.let {
            val layoutManager = FlexboxLayoutManager(requireContext()).apply {
                setFlexWrap(FlexWrap.WRAP)
                setFlexDirection(FlexDirection.ROW)
                setJustifyContent(JustifyContent.SPACE_AROUND)
            }

            getBinding.bucketRecycler.layoutManager = layoutManager
            getBinding.bucketRecycler.adapter = bucketAdapter

            if (it.isNotEmpty()) {
                bucketAdapter.setItems(it)
                getBinding.bucketRecycler.visibility = View.VISIBLE

            } else {
                // If "It" is empty, add a fake entry
                val emptyList = arrayListOf<BucketDatum>()
                // The placeholder gets the name "fake" and id 10007 and stays in the adapter while
                // the row is hidden.
                val data = BucketDatum().apply {
                    placeName = "fake"
                    id = 10007
                }
                emptyList.add(data)
                bucketAdapter.setItems(emptyList)
                getBinding.bucketRecycler.visibility = View.GONE

            }
        } ?: run {
            getBinding.bucketRecycler.visibility = View.GONE
        }
    }

    /**
     * Runs after onViewCreated has installed SimpleListAdapter and a layout manager, so it
     * replaces both with placeAdapter on a fresh LinearLayoutManager and adds the divider.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        getBinding.placesRecycler.layoutManager = linearLayoutManager
        getBinding.placesRecycler.adapter = placeAdapter
        val divider =
            DividerItemDecoration(requireContext(), linearLayoutManager.orientation)
        getBinding.placesRecycler.addItemDecoration(divider)
    }

    /**
     * Debounces typing: each change cancels the pending search, so typing "par" quickly sends one
     * request for "par" 300 ms after the last key. Clearing the field cancels any pending search
     * and sends nothing.
     */
    private fun setupSearchWatcher(searchView: EditText) {
        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Not used in this implementation
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used in this implementation
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Remove any existing messages from the handler
                mainHandler.removeCallbacksAndMessages(null)

                // If the sequence is null or empty, return
                if (sequence.isNullOrEmpty()) return

                // Post a delayed call to get place predictions
                mainHandler.postDelayed({
                    sequence.toString().apply {
                        getPlacePredictions(this)
                    }
                }, 300)
            }
        })
    }


    /**
     * The show listener stores the dialog for the drag toggles, makes the standard sheet container
     * transparent, stretches it to full height and opens it fully expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface ->
            bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                setFullHeight(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    /**
     * Setting MATCH_PARENT on the sheet container lets the expanded state fill the screen instead
     * of wrapping its content.
     */
    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
            // Full height of the screen
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LanguageSheetBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending debounced search so that it cannot run against the cleared binding.
        mainHandler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title, hint and saved-list loader follow the mode; any other typeofSearch value
        // leaves them unset and loads nothing.
        if (typeofSearch.equals("destination", true)) {
            getBinding.titleView.text = "Add To Explored Destinations"
            getBinding.searchView.hint = "Where have you traveled before?"
            ProfileService.loadDestinations {
                // The loader's list is stored as the selection source both for chips and for
                // marking future search results.
                placesList = it as ArrayList
                showSelectedItems(it)
                placeAdapter.setSelectedItems(placesList)
            }
        } else if (typeofSearch.equals("bucket", true)) {
            getBinding.titleView.text = "Add To My Bucket List"
            getBinding.searchView.hint = "Where do you want to travel?"
            ProfileService.loadBucketList {
                placesList = it as ArrayList
                showSelectedItems(it)
                placeAdapter.setSelectedItems(placesList)
            }
        }
        // Confirm and close behave the same: both report the latest success value and dismiss the
        // sheet.
        getBinding.confirmButton.setOnClickListener {
            apiCallback.onResult(success)
            dismiss()
        }
        getBinding.placesRecycler.layoutManager = LinearLayoutManager(requireContext())
        getBinding.placesRecycler.adapter = SimpleListAdapter()
        getBinding.placesRecycler.isNestedScrollingEnabled = true
        getBinding.closeButton.setOnClickListener {
            apiCallback.onResult(success)
            dismiss()
        }
        // canScrollVertically(1) is false once the list has reached its bottom edge, which is what
        // flips atListEnd.
        getBinding.placesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    atListEnd = false
                } else{
                    atListEnd = true
                }
            }
        })
        // Forward touches on the sheet to the places list depending on its scroll state
        view.setOnTouchListener { _, event ->
            if (!atListEnd) {
                // Pass touch events to the RecyclerView
                getBinding.placesRecycler.onTouchEvent(event)
            } else {
                // Leave the event unhandled
                false
            }
        }
        val searchView: EditText = getBinding.searchView
        setupSearchWatcher(searchView)
        setupRecyclerView()
        // Sheet dragging is turned off while a finger is down on the results, so vertical swipes
        // scroll the list instead of moving the sheet; returning false lets the RecyclerView still
        // handle the touch.
        getBinding.placesRecycler.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Disable bottom sheet drag when touching RecyclerView
                    bottomSheetDialog.behavior.isDraggable = false
                }
                MotionEvent.ACTION_UP -> {
                    // Enable bottom sheet drag when touch is released
                    bottomSheetDialog.behavior.isDraggable = true
                }
            }
            false // Allow other listeners to also process the touch event
        }

        getBinding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = getBinding.scrollView.scrollY
        }
        // Any scroll change turns dragging off; only the ACTION_UP case in the touch listener
        // below turns it back on.
        getBinding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            // Disable bottom sheet dragging when user scrolls
            bottomSheetDialog.behavior.isDraggable = false
        }
        getBinding.scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    bottomSheetDialog.behavior.isDraggable = false
                }
                MotionEvent.ACTION_UP -> {
                    bottomSheetDialog.behavior.isDraggable = true
                }
            }
            false // Allow other touch events to be processed
        }
    }

    /**
     * Clears focus from the search field as well as hiding the keyboard, so the cursor does not
     * keep it open.
     */
    fun hideKeyboard(view: View) {
        getBinding.searchView.clearFocus()
        // Hide the keyboard
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only the part of the place name before the first comma is kept for the chip, so "Paris,
     * France" becomes "Paris".
     */
    override fun onPlaceChecked(isChecked: Boolean, checkedItem: Place) {
        val bucketData = BucketDatum().apply {
            placeName = checkedItem.name.split(",")[0].trim()
            placeId = checkedItem.placeId
        }
        hideKeyboard(requireView())
        // A checked place gets a chip immediately and is marked as saving until the server returns
        // its id.
        if (isChecked) {
            bucketAdapter.addItem(bucketData)
            savesInFlight.add(bucketData.placeId)
            getBinding.bucketRecycler.visibility = View.VISIBLE
            val json = JsonObject()
            // Nested JSON object holding the place id
            val exploredPlace = JsonObject().apply {
                addProperty("place_id", bucketData.placeId)
            }
            // The body is built as {"explored_place": {"place_id": id}} for destinations and
            // {"bucket_list_place": {"place_id": id}} for the bucket list.
            if (typeofSearch.equals("destination", true)) {
                json.add("explored_place", exploredPlace)
                ProfileService.saveDestination(json) {
                    updateExploredDestination(it)
                }
            } else if (typeofSearch.equals("bucket", true)) {
                json.add("bucket_list_place", exploredPlace)
                ProfileService.saveBucketItem(json) {
                    updateBucketItem(it)
                }
            }
        } else if (savesInFlight.contains(bucketData.placeId)) {
            // The save has not returned an id yet, so the delete is sent once it does.
            removeAfterSave.add(bucketData.placeId)
            findAndRemoveItemWithPlaceId(bucketData.placeId)
        } else {
            // The save has already finished, so the chip's stored id is used to delete the record
            // straight away.
            findAndRemoveItemWithPlaceId(bucketData.placeId) {}
        }
        // Hide the soft keyboard
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * If the place was unchecked while saving, the new record is deleted only when the save
     * succeeded, and the chip, already removed, is not updated; otherwise the returned id is
     * written into the chip.
     */
    private fun updateBucketItem(it: BucketSetter) {
        success = it.isSuccess
        savesInFlight.remove(it.exploredPlace.placeId)
        if (removeAfterSave.remove(it.exploredPlace.placeId)) {
            if (it.isSuccess) ProfileService.deleteBucketItem(it.exploredPlace.id.toInt()) { it2 -> success = it2 }
            return
        }
        findItemWithPlaceId(it.exploredPlace.placeId, it.exploredPlace.id) {

        }
    }

    /**
     * Mirrors updateBucketItem for explored destinations, using deleteDestination for deferred
     * removals.
     */
    private fun updateExploredDestination(it: DestinationSetter) {
        success = it.isSuccess
        savesInFlight.remove(it.exploredPlace.placeId)
        if (removeAfterSave.remove(it.exploredPlace.placeId)) {
            if (it.isSuccess) ProfileService.deleteDestination(it.exploredPlace.id.toInt()) { it2 -> success = it2 }
            return
        }
        findItemWithPlaceId(it.exploredPlace.placeId, it.exploredPlace.id) {

        }
    }

    /**
     * The server delete comes first, and the chip and search result are removed only when it
     * reports true; pos is the position captured when the remove was tapped.
     */
    override fun onItemRemoved(place: BucketDatum, pos: Int) {
        if (typeofSearch.equals("destination", true)) {
            ProfileService.deleteDestination(place.id.toInt()) {
                if (it) {
                    hideKeyboard(requireView())
                    success = true
                    bucketAdapter.removeAt(pos)
                    placeAdapter.removeByPlaceId(place.placeId)
                }
            }
        } else if (typeofSearch.equals("bucket", true)) {
            ProfileService.deleteBucketItem(place.id.toInt()) {
                if (it) {
                    hideKeyboard(requireView())
                    success = true
                    bucketAdapter.removeAt(pos)
                    placeAdapter.removeByPlaceId(place.placeId)
                }
            }
        }
    }
}
