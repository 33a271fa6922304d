/*
 * Shows a user's profile questions in a full-height bottom sheet, fetching them from
 * ProfileService by the user id passed in the arguments. When the fetched user differs from the
 * signed-in user, only answered questions are listed read-only through AnswerAdapter. Otherwise
 * QuestionAdapter lists them and a tap opens an answer sheet chosen by answer type. Each answer
 * sheet's result is stored in answerUpdated, passed to apiCallback, and triggers a refetch. Done
 * reports the stored result and dismisses, while languages from the activity-scoped
 * ProfileViewModel are handed to the language sheet.
 */
package com.soltelin.gaffl.profile.updated

import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.BottomSheetQuestionsBinding
import com.soltelin.gaffl.profile.adapter.AnswerAdapter
import com.soltelin.gaffl.profile.adapter.QuestionAdapter
import com.soltelin.gaffl.profile.model.Language
import com.soltelin.gaffl.profile.model.ProfileQuestion
import com.soltelin.gaffl.profile.model.QuestionData
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.tools.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The primary constructor takes only the callback and defaults it to a no-op, so the sheet can be
 * built without the user id and name that the other code requires.
 */
class QuestionsBottomSheet(
    private val apiCallback: ResultCallback = ResultCallback {},
) : BottomSheetDialogFragment(), QuestionAdapter.QuestionSelectListener {

    // Puts userId and userName in the arguments Bundle, which the fragment keeps; apiCallback is
    // held only in the field and is not part of the bundle.
    constructor(userId: Int, userName: String, apiCallback: ResultCallback) : this(apiCallback) {
        arguments = bundleOf("user_id" to userId, "user_name" to userName)
    }

    // Both getters read the arguments on each access, so requireArguments throws if the sheet was
    // built with the primary constructor alone, and userName throws if its key is missing.
    private val userId get() = requireArguments().getInt("user_id")
    private val userName get() = requireArguments().getString("user_name")!!


    private var _binding: BottomSheetQuestionsBinding? = null // Holds the binding reference
    // Non-null only between onCreateView and onDestroyView; touching it outside that window
    // throws.
    private val binding get() = _binding!!
    private val viewModel: ProfileViewModel by activityViewModels()
    // Stays empty until the profile observer delivers a non-null language list, and is replaced
    // rather than merged.
    private var languages=ArrayList<Language>()
    private lateinit var adapter: QuestionAdapter
    private lateinit var ansAdapter: AnswerAdapter

    private var canScrollDown: Boolean = true

    // Holds only the most recent answer sheet result: a true followed by a false leaves false,
    // which Done then reports.
    private var answerUpdated: Boolean = false

    private lateinit var prefs: SharedPreferences
    // Falls back to "0" when no id is stored; it is later parsed with toInt, so a non-numeric
    // value throws.
    private var currentUserId: String? = ""

    // Stays 0 until the first response arrives and is passed to every answer sheet except the
    // language one.
    private var personalInformationId: Long = 0

    private var isOtherUser = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Layout is adjusted on show because the sheet's container view is looked up from the
        // shown dialog.
        dialog.setOnShowListener { di ->
            setupBottomSheet(di)
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = PrefsHelper.getAppPreferences()
        currentUserId = prefs.getString("user_id", "0")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Avoid memory leaks
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the latest non-null language list so the "reference" sheet gets current options.
        viewModel.profile.observe(this){
            if (it.user.languages!=null){
                setLanguages(it.user.languages)
            }
        }

        binding.doneButton.setOnClickListener { v -> onDoneClicked(v) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = QuestionAdapter(this)
        ansAdapter = AnswerAdapter()
        binding.recyclerView.isNestedScrollingEnabled = true
        // The fetch runs asynchronously; its response sets the adapter, so the list is empty until
        // then.
        fetchQuestions()

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Determine if the user is at the bottom of the list
                if (!recyclerView.canScrollVertically(1)) {
                    // The user has reached the bottom of the RecyclerView
                    setCanScrollDown(false)
                } else {
                    // The user has not reached the bottom, allow the RecyclerView to scroll
                    setCanScrollDown(true)
                }
            }
        })
        view.setOnTouchListener { v, event ->
            onTouchContent(binding, v, event)
        }

    }

    private fun setLanguages(langauges: ArrayList<Language>) {
        this.languages = langauges
    }

    private fun setCanScrollDown(canScroll: Boolean) {
        canScrollDown = canScroll
    }

    private fun fetchQuestions() {
        // The response is routed through handleQuestionsResponse, which moves UI work onto the
        // main thread.
        ProfileService.getQuestions(userId.toString()) { data ->
            handleQuestionsResponse(data)
        }
    }

    private fun handleQuestionsResponse(data: QuestionData) {
       // Compares the response's user id with the stored one, e.g. "42" against "42" gives
       // isOtherUser false and the editable list.
       val userId=data.userId.toInt()
        isOtherUser=(userId!=currentUserId!!.toInt())
        // Skips the UI update if the sheet was detached while the request was in flight, since
        // requireActivity and binding would fail.
        if (isAdded && context != null) {
            requireActivity().runOnUiThread {
                showQuestions(data)
            }
        }
    }

    private fun showQuestions(data: QuestionData) {
        if (isOtherUser){
            binding.title.text="Know more about $userName"
            val list=data.profileQuestions
            // Removes unanswered entries from the response's own list in place before showing it.
            list.removeIf {
                it.answer=="Not Updated"
            }
            binding.recyclerView.adapter=ansAdapter
            ansAdapter.setItems(list)
        }else{
            binding.recyclerView.adapter=adapter
            adapter.setItems(data.profileQuestions)
        }

        // Saved after every response so later answer sheets use the latest id.
        this.personalInformationId=data.personalInformationId
    }


    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // design_bottom_sheet is the Material container that holds this fragment's view.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.transparent)
        )

        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Forcing MATCH_PARENT height together with STATE_EXPANDED opens the sheet at full
            // height instead of the default peek height.
            matchParentHeight(it)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    // All seven answer handlers are identical: store the result, notify the caller at once, and
    // refetch so the list shows the new answer.
    private fun onTextAnswer(doneClicked:Boolean) {
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onDropDownAnswer(doneClicked:Boolean){
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onDateAnswer(doneClicked:Boolean){
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onLanguageAnswer(doneClicked:Boolean){
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onSearchModelAnswer(doneClicked:Boolean){
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onStringAnswer(doneClicked:Boolean){
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onLocationAnswer(doneClicked:Boolean){
        this.answerUpdated=doneClicked
        apiCallback.onResult(doneClicked)
        fetchQuestions()
    }

    private fun onDoneClicked(view: View) {
        // Reports whatever the last answer sheet returned, false if none ran, before closing.
        apiCallback.onResult(answerUpdated)
        dismiss()
    }

    // Passes touches on to the list only once it can no longer scroll down
    private fun onTouchContent(binding: BottomSheetQuestionsBinding, v: View, event: MotionEvent) =
        if (!canScrollDown) binding.recyclerView.onTouchEvent(event) else false


    // Reassigning layoutParams is needed for the changed height to be applied.
    private fun matchParentHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }


    override fun onQuestionSelected(question: ProfileQuestion, position: Int) {
        // The answer type string selects the sheet; a type not listed here does nothing, and every
        // sheet is shown in childFragmentManager under the same tag.
        when (question.answerType) {
            "reference" -> {
                // Receives the cached languages instead of the information and user ids; an empty
                // list is passed if the profile has not loaded yet.
                val languageSelectBottomSheet =
                    LanguageListBottomSheet(question, languages, "language") { updated ->
                        onLanguageAnswer(updated as Boolean)
                    }
                languageSelectBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

            "string" -> {
                // The result arrives untyped and is cast to Boolean, which throws if the sheet
                // returns anything else; the same cast is used in every branch.
                val stringBottomSheet = StringAnswerBottomSheet(question, this.personalInformationId, this.userId){updated->
                    onStringAnswer(updated as Boolean)
                }
                stringBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

            "drop_down" -> {
                val dropDownBottomSheet = DropDownBottomSheet(question,this.personalInformationId, this.userId){updated->
                    onDropDownAnswer(updated as Boolean)
                }
                dropDownBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

            "date" -> {
                val dateBottomSheet = DateInfoBottomSheet(question,this.personalInformationId, this.userId){updated->
                    onDateAnswer(updated as Boolean)
                }
                dateBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

            "text" -> {
                val textAnswerBottomSheet = TextAnswerBottomSheet(question,this.personalInformationId, this.userId){updated->
                    onTextAnswer(updated as Boolean)
                }
                textAnswerBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

            "search_model" -> {
                val searchModelBottomSheet = SearchModelBottomSheet(question, this.personalInformationId, this.userId){updated->
                    onSearchModelAnswer(updated as Boolean)
                }
                searchModelBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

            "location" -> {
                val locationBottomSheet = LocationBottomSheet(question,this.personalInformationId, this.userId){updated->
                    onLocationAnswer(updated as Boolean)
                }
                locationBottomSheet.show(childFragmentManager, "ModalBottomSheet")
            }

        }
    }
}
