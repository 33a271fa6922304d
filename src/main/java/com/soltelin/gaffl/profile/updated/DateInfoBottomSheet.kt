/*
 * Shows a bottom sheet for answering one date question on a profile and saves the chosen date to
 * the server. The question and the two record ids sit in the arguments bundle, and the getters
 * read them back from there, so they survive when the fragment is recreated. Save builds a JSON
 * body and sends it through ProfileService to either the user record or the personal information
 * record, depending on the question's recordType. The result goes to apiCallback. On success the
 * sheet also closes itself. The view binding only exists between onCreateView and onDestroyView.
 */
package com.soltelin.gaffl.profile.updated

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.DateInfoBinding
import com.soltelin.gaffl.profile.model.ProfileQuestion
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.tools.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import java.util.Calendar

/**
 * Building the sheet with only this constructor leaves the arguments unset, and the getters below
 * then throw from requireArguments.
 */
class DateInfoBottomSheet(private val apiCallback: ResultCallback = ResultCallback {}) : BottomSheetDialogFragment() {

    constructor(profileQuestion: ProfileQuestion, personalInfoId: Long, userId: Int, apiCallback: ResultCallback) : this(apiCallback) {
        arguments = bundleOf("question" to profileQuestion, "personal_info_id" to personalInfoId, "user_id" to userId)
    }

    // Each access reads the bundle again rather than caching the value.
    private val profileQuestion get() = requireArguments().getSerializable("question") as ProfileQuestion
    private val personalInfoId get() = requireArguments().getLong("personal_info_id")
    private val userId get() = requireArguments().getInt("user_id")

    private var _binding: DateInfoBinding? = null
    private val binding get() = _binding

    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet view can only be found once the dialog is showing, so its background, height
        // and expanded state are set in this listener.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            this.bottomSheetDialog = bottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            // Set background to transparent
            bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))

            bottomSheet?.let {
                setFullHeight(it)
            }
            // Expanded state opens the sheet at full height right away instead of in a partly
            // collapsed position.
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before onCreateDialog runs, because that method reads it back
        // through theme.
        setStyle(STYLE_NORMAL, R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DateInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    // Clear binding reference
    override fun onDestroyView() {
        super.onDestroyView()
        // After this the view hierarchy is no longer held, and any binding!! access would throw
        // until onCreateView runs again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.questionText.text = profileQuestion.question
        binding!!.descriptionText.text = profileQuestion.description
        binding!!.answerInput.setText(profileQuestion.answer)

        // Date picker on click
        binding!!.answerInput.setOnClickListener {
            showDatePicker { selectedDate ->
                binding!!.answerInput.setText(selectedDate)
            }
        }

        binding!!.saveButton.setOnClickListener {
            // When the field is empty nothing is sent and the sheet stays open.
            if (!binding!!.answerInput.text.isNullOrEmpty()) {
                val answer = binding!!.answerInput.text.toString()

                // For a user question with recordAttribute dob and id 7, the body becomes {"user":
                // {"dob": "<picked date>", "question_id": 7}}.
                val base = JsonObject()
                val userOrPI = JsonObject()
                if (answer.isNotEmpty()) {
                    userOrPI.addProperty(profileQuestion.recordAttribute, answer)
                }
                userOrPI.addProperty("question_id", profileQuestion.id)

                // A recordType of "user" in any letter case updates the user by userId. Any other
                // value updates personal information by personalInfoId.
                if (profileQuestion.recordType.equals("user", ignoreCase = true)) {
                    base.add("user", userOrPI)
                    ProfileService.updateUser(base, userId) { success ->
                        handleUserSaveResult(success)
                    }
                } else {
                    base.add("personal_information", userOrPI)
                    ProfileService.updatePersonalInfo(base, personalInfoId) { success ->
                        handlePersonalInfoSaveResult(success)
                    }
                }
            }
        }

        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    // A failure only reports false, and the sheet stays open so the user can try again.
    // dismissAllowingStateLoss is used because the result may arrive after the fragment's state
    // was saved. The isAdded check skips the dismiss if the fragment has already been detached.
    private fun handleUserSaveResult(success: Boolean) {
        if (success) {
            apiCallback.onResult(true)
            if (isAdded) dismissAllowingStateLoss()
        } else {
            apiCallback.onResult(false)
        }
    }

    // Does the same as handleUserSaveResult, for the personal information request.
    private fun handlePersonalInfoSaveResult(success: Boolean) {
        if (success) {
            apiCallback.onResult(true)
            if (isAdded) dismissAllowingStateLoss()
        } else {
            apiCallback.onResult(false)
        }
    }

    // Setting the height to MATCH_PARENT makes the sheet fill the dialog's container.
    private fun setFullHeight(view: View) {
        val lp = view.layoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = lp
    }

    /** Show DatePicker for selected date */
    private fun showDatePicker(onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Calendar for "maxDate" (18 years ago)
        val eighteenYearsAgo = Calendar.getInstance().apply {
            set(year - 18, month, day)
        }

        // Minimum selectable date
        val minDate = Calendar.getInstance().apply {
            set(1900, Calendar.JANUARY, 1)
        }

        // Default to 18 years ago
        val pickerYear = eighteenYearsAgo.get(Calendar.YEAR)
        val pickerMonth = eighteenYearsAgo.get(Calendar.MONTH)
        val pickerDay = eighteenYearsAgo.get(Calendar.DAY_OF_MONTH)

        // DatePicker months start at zero, so month index 2 becomes 03 in the zero-padded
        // year-month-day string passed back to the caller.
        val datePicker = DatePickerDialog(
            requireContext(),
            R.style.ProfileDatePicker,
            { _: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                val dateStr = String.format("%04d-%02d-%02d",
                    selectedYear, selectedMonth + 1, selectedDay)
                onDateSelected(dateStr)
            },
            pickerYear, pickerMonth, pickerDay
        )

        // Limits are set on the picker widget after the dialog is created, because the constructor
        // only takes the starting date.
        datePicker.datePicker.maxDate = eighteenYearsAgo.timeInMillis
        datePicker.datePicker.minDate = minDate.timeInMillis

        datePicker.show()
    }

}
