/*
 * Shows a bottom sheet where the user picks languages for a profile question. A row of chips shows
 * the current selection, and a checkbox list below it shows either every language from the server
 * or search predictions, with the selected ones checked. Checking a list item adds a chip and
 * calls ProfileService.addLanguage. Unchecking an item, or removing a chip, goes through
 * ProfileService.deleteLanguage. The caller's langList is changed in place as languages come and
 * go, and `changed` records any server update, which is reported to apiCallback on confirm or
 * cancel. Touch and scroll listeners switch the sheet's draggability so that scrolling the content
 * does not drag the sheet.
 */
package com.soltelin.gaffl.profile.updated

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.LanguageSheetBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.adapter.LanguageChipAdapter
import com.soltelin.gaffl.profile.adapter.SelectedLanguageAdapter
import com.soltelin.gaffl.profile.model.BucketDatum
import com.soltelin.gaffl.profile.model.Language
import com.soltelin.gaffl.profile.model.ProfileQuestion
import com.soltelin.gaffl.profile.repository.LanguageRepository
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
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Receives the caller's own ArrayList as langList, so every add and remove made here is visible to
 * the caller after the sheet closes.
 */
class LanguageListBottomSheet(
    private val profileQuestion: ProfileQuestion,
    private val langList: ArrayList<Language>,
    private val typeofSearch: String,
    private val apiCallback: ResultCallback
) : BottomSheetDialogFragment(), SelectedLanguageAdapter.SelectedLanguageListener,
    LanguageChipAdapter.LanguageChipListener {

    /**
     * Refreshed whenever listRecycler's scroll state changes; onRecyclerTouch forwards touches
     * from the root view to the list only while this is false.
     */
    private var canScrollDown = true
    /**
     * Non-null only between onCreateView and onDestroyView; network callbacks check it directly
     * because the view may be gone when they arrive.
     */
    private var _binding: LanguageSheetBinding? = null
    /**
     * Chips for the selected languages; this fragment receives chip removal events.
     */
    private var chipAdapter = LanguageChipAdapter(this)
    /**
     * Set to true only when the server reports a successful add or delete; passed to apiCallback
     * on confirm and cancel.
     */
    private var changed = false
    /**
     * Assigned by configureBottomSheet when the dialog is shown; the touch and scroll handlers
     * read it, so it must be set before they run.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private val binding get() = _binding!!

    /**
     * Main-thread handler used to debounce search input; its pending posts are cleared in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Checkbox list of all languages or predictions; this fragment receives check changes.
     */
    private val listAdapter = SelectedLanguageAdapter(this)

    // Marks the entries of listB that are already selected in listA
    private suspend fun checkAndMarkItems(listA: List<Language>, listB: List<Language>) {
        // Loops over a copy of listA, because langList can be changed on the main thread while
        // this loop runs on a background thread.
        val selected = ArrayList(listA)
        // Compares every pair and checks an entry only when both label and value match, so 3
        // selected and 200 loaded means 600 comparisons; entries are only ever checked here, never
        // unchecked.
        withContext(Dispatchers.Default) {
            selected.forEach { itemA ->
                listB.forEach { itemB ->
                    if (itemA.label == itemB.label && itemA.value == itemB.value) {
                        itemB.setChecked(true)
                    }
                }
            }
        }
        println("done")
        // setItems touches the adapter, so it must run on Main after the marking is finished.
        withContext(Dispatchers.Main) { // Update UI on main thread
            listAdapter.setItems(listB)
        }
    }

    /** Bind view and inflate layout */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned root itself.
        _binding = LanguageSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Handle destruction of view */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending debounced search before binding is cleared; otherwise
        // getLanguagePredictions would dereference a null binding.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /** Setup UI after view is created */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    /** Configure UI components */
    private fun setupView(view: View) {
        // Set text fields
        binding.title.text = profileQuestion.question
        binding.description.text = profileQuestion.description
        binding.searchView.hint = profileQuestion.placeHolder

        // Preselect languages
        showSelectedLanguages(langList)
        // Preload language list
        ProfileService.getLanguages { onLanguagesLoaded(it) }
        // Setup button actions and search listener
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }

        val searchView = binding.searchView
        addSearchWatcher(searchView)

        setupRecyclerView()
        // Confirm selection
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }

        binding.listRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Direction 1 asks whether the list can still scroll down, so the value is false
                // once the list reaches its bottom.
                canScrollDown = recyclerView.canScrollVertically(1)
            }
        })

        // Touch listener for swipe handling
        view.setOnTouchListener { v, event -> onRecyclerTouch(v, event) }

        // Scroll & touch handling
        binding.listRecycler.setOnTouchListener { v, event -> onListTouch(v, event) }
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { onScrollChanged() }
        // Any scroll of the outer scroll view turns dragging off; only an ACTION_UP in the touch
        // handlers turns it back on.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldX, oldY ->
            onScrollChange(v, scrollX, scrollY, oldX, oldY)
        }
        binding.scrollView.setOnTouchListener { v, event -> onScrollViewTouch(v, event) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme; the sheet is configured when shown, which is also when
        // bottomSheetDialog gets assigned.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }

    // Delete the language on the server, then drop its chip
    override fun onChipRemoved(lang: Language, position: Int) {
        // The id is sent as an Int; the chip is removed only inside the callback, so a failed
        // delete leaves the chip and langList as they were.
        ProfileService.deleteLanguage(lang.value.toInt()) { result ->
            handleChipRemoval(position, lang, result)
        }
    }

    /**
     * On success, removes the chip at the given position, removes every langList entry with the
     * same value, and unchecks that value in the list.
     */
    private fun handleChipRemoval(position: Int, lang: Language, result: Boolean) {
        if (result) {
            changed = true
            chipAdapter.removeAt(position)
            langList.removeAll { it.value == lang.value }
            listAdapter.uncheckItem(lang.value)
            hideKeyboard(requireView())
        }
    }

    /**
     * Launched on IO, but the chip lookup, keyboard hiding and removal all run inside the Main
     * block because they touch the adapter and views.
     */
    private fun findAndRemoveItemWithLangId(langId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // The position lookup, removing the chip and hiding the keyboard run on Main, because
            // they touch the adapter and views.
            // Update UI on the main thread
            withContext(Dispatchers.Main) {
                val index = chipAdapter.findPositionByLangId(langId)
                hideKeyboard(requireView())
                chipAdapter.removeAt(index)
            }

        }
    }

    /**
     * Looks up the chip on the IO thread and drops it through the single-argument overload before
     * the server is asked, so the chip disappears even if the delete then fails; changed is set
     * only on success.
     */
    private fun findAndRemoveItemWithLangId(langId: Long, callback: (BucketDatum) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val item = chipAdapter.findByLangId(langId)
            if (item != null) {
                findAndRemoveItemWithLangId(item.value)
                ProfileService.deleteLanguage(item.value.toInt()) { result ->
                    if (result) changed = true
                }
            }

        }
    }

    /**
     * Finds the chip whose value is langId, sets its value to itemId and refreshes it on Main;
     * from handleLanguageChecked both ids are equal, so this only redraws the chip.
     */
    private fun findItemWithLangId(langId: Long, itemId: Long, callback: (Language) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val item = chipAdapter.findByLangId(langId)
            if (item != null) {
                item.value = itemId
                // Update UI on the main thread
                withContext(Dispatchers.Main) {
                    hideKeyboard(requireView())
                    chipAdapter.updateItem(item)
                }
            }

        }
    }

    /** Show the selected languages as chips */
    private fun showSelectedLanguages(languages: List<Language>?) {
        // With null, the chip row is hidden and no layout manager or adapter is attached.
        if (languages != null) {
            // Wraps chips across as many rows as needed, spreading each row's free space around
            // the chips.
            val layoutManager = FlexboxLayoutManager(requireContext())
            layoutManager.setFlexWrap(FlexWrap.WRAP)
            layoutManager.setFlexDirection(FlexDirection.ROW)
            layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)

            binding.chipRecycler.layoutManager = layoutManager
            binding.chipRecycler.adapter = chipAdapter

            // With an empty selection, the adapter gets a single placeholder entry while the chip
            // row stays hidden; onItemCheckedChanged makes the row visible when a language is
            // checked.
            if (languages.isNotEmpty()) {
                chipAdapter.setItems(languages)
                binding.chipRecycler.visibility = View.VISIBLE
            } else {
                // Placeholder chip while nothing is selected
                val dummyList = ArrayList<Language>().apply {
                    val language = Language()
                    language.setLabel("fake")
                    language.value = 10007L
                    add(language)
                }
                chipAdapter.setItems(dummyList)
                binding.chipRecycler.visibility = View.GONE
            }
        } else {
            binding.chipRecycler.visibility = View.GONE
        }
    }

    /** Setup RecyclerView for language selection */
    private fun setupRecyclerView() {
        // The list sits inside scrollView, so nested scrolling lets the two share scroll gestures.
        binding.listRecycler.isNestedScrollingEnabled = true
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listRecycler.layoutManager = layoutManager
        binding.listRecycler.adapter = listAdapter

        // The divider takes the layout manager's orientation, which is vertical by default.
        binding.listRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
        )
    }

    private fun addSearchWatcher(searchView: EditText) {
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Each keystroke cancels the pending request and posts a new one 300 ms later;
                // typing "fre" quickly sends only one request for "fre". Clearing the field sends
                // a request with an empty query.
                handler.removeCallbacksAndMessages(null)
                if (s != null && s.isNotEmpty()) {
                    handler.postDelayed({ getLanguagePredictions(s.toString()) }, 300)
                } else {
                    handler.postDelayed({ getLanguagePredictions("") }, 300) // Clear search
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** Configure BottomSheet UI */
    private fun configureBottomSheet(dialog: DialogInterface) {
        // The show listener gets the BottomSheetDialog that onCreateDialog created.
        val sheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog = sheetDialog
        val bottomSheet =
            sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // Set background to transparent
        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )

        // The sheet is stretched to full height and opened expanded instead of starting half-open.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            setFullHeight(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Hide keyboard when selecting an item */
    fun hideKeyboard(view: View) {
        // Focus is cleared first so the search field does not bring the keyboard straight back.
        binding.searchView.clearFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun handleLanguageChecked(
        item: Language,
        checkedItem: Language,
        result: Boolean
    ) {
        // The chip is refreshed whether or not the add succeeded; only changed depends on the
        // result.
        if (result) changed = true
        findItemWithLangId(item.value, checkedItem.value) {}
    }

    /** Handle selection change */
    override fun onItemCheckedChanged(isChecked: Boolean, checkedItem: Language) {
        // Copies label and value into a new object, so the chip and langList do not share the list
        // adapter's item.
        val item = Language()
        item.setLabel(checkedItem.label)
        item.value = checkedItem.value
        hideKeyboard(requireView())

        if (!isChecked) {
            // Expects the unchecked language to be in langList, because indexOfFirst returns -1
            // when nothing matches.
            val index = langList.indexOfFirst { it.value == item.value }
            langList.removeAt(index)
            findAndRemoveItemWithLangId(item.value) {}
        } else {
            // The chip and langList entry are added before the server answers; the callback
            // updates changed and refreshes the chip.
            chipAdapter.addItem(item)
            langList.add(item)
            binding.chipRecycler.visibility = View.VISIBLE
            val json = JsonObject().apply {
                add("label", JsonObject().apply {
                    addProperty("value", item.value)
                })
            }
            ProfileService.addLanguage(item.value.toInt()) {
                handleLanguageChecked(item, checkedItem, it)
            }


        }
        // Moving focus to the scroll view keeps the search field from taking focus again after the
        // list changes.
        binding.searchView.clearFocus()
        binding.scrollView.requestFocus()
        hideKeyboard(requireView())
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT makes the sheet take the full height of the dialog.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /** Handle touch events for preventing dragging */
    private fun onScrollViewTouch(v: View, event: MotionEvent): Boolean {
        // Dragging is off while a finger is down on the scroll view and on again on lift;
        // returning false lets the view still scroll.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> bottomSheetDialog.behavior.isDraggable = false
            MotionEvent.ACTION_UP -> bottomSheetDialog.behavior.isDraggable = true
        }
        return false
    }

    private fun onScrollChange(v: View, i: Int, i1: Int, i2: Int, i3: Int) {
        bottomSheetDialog.behavior.isDraggable = false
    }

    /** Scroll listener of the scroll view */
    private fun onScrollChanged() {
        binding.scrollView.scrollY
    }

    /** Handle RecyclerView scrolling */
    private fun onListTouch(v: View, event: MotionEvent): Boolean {
        // Same toggling as onScrollViewTouch, applied to the language list.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> bottomSheetDialog.behavior.isDraggable = false
            MotionEvent.ACTION_UP -> bottomSheetDialog.behavior.isDraggable = true
        }
        return false
    }


    /** Show the loaded languages and mark the selected ones */
    private fun onLanguagesLoaded(languages: List<Language>?) {
        // A null or empty result leaves whatever the list already shows.
        if (languages.isNullOrEmpty()) return

        // Sets a fresh layout manager and adapter before the marked items arrive.
        binding.listRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.listRecycler.adapter = listAdapter
        // Preselect
        listAdapter.setSelectedLanguages(langList)
        // Started on Main; checkAndMarkItems moves the comparison loop to Default itself.
        CoroutineScope(Dispatchers.Main).launch {
            checkAndMarkItems(langList, languages)
        }
    }

    /** Handle confirm button click */
    private fun onConfirmClicked(view: View) {
        // Confirm and cancel both just report changed, since every add and delete has already been
        // sent to the server.
        apiCallback.onResult(changed)
        dismiss()
    }

    /** Forward touches to the list while it cannot scroll down */
    private fun onRecyclerTouch(view: View, event: MotionEvent): Boolean {
        // Once the list cannot scroll further down, touches on the root view go to the list
        // itself.
        if (!canScrollDown) {
            // Pass the event to listRecycler explicitly
            return binding.listRecycler.onTouchEvent(event)
        }
        return false
    }

    /** Handle cancel button click */
    private fun onCancelClicked(view: View) {
        apiCallback.onResult(changed)
        dismiss()
    }

    /** Fetch language suggestions for the query */
    private fun getLanguagePredictions(query: String) {
        // Indeterminate progress stays visible until the request succeeds or fails.
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = true

        // A client and service are created for each query, with the current user's name and token
        // from AuthActivity.
        val retrofitClient = RetrofitClient.getClient(MyApp.getInstance().applicationContext)
        val service = retrofitClient.create(LanguageRepository::class.java)

        service.getPredictions(query, AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<List<Language>> {
                override fun onFailure(call: Call<List<Language>>, t: Throwable) {
                    // Uses safe calls because the view may already be destroyed when the failure
                    // arrives.
                    _binding?.progressBar?.visibility = View.INVISIBLE
                    Toast.makeText(MyApp.getInstance().applicationContext, "Data loading failed!", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onResponse(
                    call: Call<List<Language>>,
                    response: Response<List<Language>>
                ) {
                    // Ignores the response once the view is gone, since binding would throw.
                    if (_binding == null) return
                    // Only a 200 with a body replaces the list; any other code just hides the
                    // progress bar.
                    if (response.code() == 200) {
                        response.body()?.let { predictions ->
                            binding.listRecycler.visibility = View.VISIBLE
                            binding.predictionsView.visibility = View.VISIBLE
                            val predictionArray = predictions as ArrayList<Language>
                            CoroutineScope(Dispatchers.Main).launch {
                                // Predictions are marked against the current selection, so
                                // languages the user already picked appear checked in the results.
                                checkAndMarkItems(langList, predictionArray)
                            }
                        }
                    }
                    binding.progressBar.visibility = View.INVISIBLE
                }
            })
    }
}
