/*
 * Bottom sheet that shows one ProfileQuestion with its current answer and saves the edited text
 * through ProfileService. The question and both ids live in the fragment arguments and survive
 * recreation, while apiCallback lives only in the instance, so a sheet the system rebuilds through
 * the no-argument constructor keeps its data but reports to the default no-op callback.
 */
package com.soltelin.gaffl.profile.updated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.DateInfoBinding
import com.soltelin.gaffl.profile.model.ProfileQuestion
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.tools.ResultCallback

/**
 * Answer editor for a profile question answered with typed text. Save sends the answer the same
 * way as DateInfoBottomSheet; apiCallback gets true after a saved answer and false after a failed
 * one.
 */
open class StringAnswerBottomSheet(private val apiCallback: ResultCallback = ResultCallback {}) : BottomSheetDialogFragment() {

    constructor(profileQuestion: ProfileQuestion, personalInfoId: Long, userId: Int, apiCallback: ResultCallback) : this(apiCallback) {
        arguments = bundleOf("question" to profileQuestion, "personal_info_id" to personalInfoId, "user_id" to userId)
    }

    // Each access reads the arguments again; requireArguments throws IllegalStateException when no
    // arguments were set, and a missing id reads 0.
    private val profileQuestion get() = requireArguments().getSerializable("question") as ProfileQuestion
    private val personalInfoId get() = requireArguments().getLong("personal_info_id")
    private val userId get() = requireArguments().getInt("user_id")

    private var binding: DateInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DateInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.questionText.text = profileQuestion.question
        binding!!.descriptionText.text = profileQuestion.description
        binding!!.answerInput.hint = profileQuestion.placeHolder
        binding!!.answerInput.isFocusableInTouchMode = true
        // A null answer shows as an empty field with the placeholder hint.
        binding!!.answerInput.setText(profileQuestion.answer)

        binding!!.saveButton.setOnClickListener {
            val answer = binding!!.answerInput.text.toString()
            // An empty field sends nothing and calls no callback, so the sheet stays open; text of
            // only spaces is not empty and is sent.
            if (answer.isNotEmpty()) {
                val base = JsonObject()
                val userOrPI = JsonObject()
                userOrPI.addProperty(profileQuestion.recordAttribute, answer)
                userOrPI.addProperty("question_id", profileQuestion.id)
                // Question 7 with record type "user", attribute "city" and answer "Oslo" sends
                // {"user":{"city":"Oslo","question_id":7}} to the user id; any other type nests
                // the same object under "personal_information" and uses the personal info id.
                if (profileQuestion.recordType.equals("user", ignoreCase = true)) {
                    base.add("user", userOrPI)
                    ProfileService.updateUser(base, userId) { onSaved(it) }
                } else {
                    base.add("personal_information", userOrPI)
                    ProfileService.updatePersonalInfo(base, personalInfoId) { onSaved(it) }
                }
            }
        }
        binding!!.cancelButton.setOnClickListener { dismiss() }
    }

    private fun onSaved(success: Boolean) {
        apiCallback.onResult(success)
        // A failed save leaves the sheet open with the typed text; isAdded skips dismissing a
        // sheet that is already gone when the reply arrives, and dismissAllowingStateLoss avoids
        // the exception dismiss throws after state is saved.
        if (success && isAdded) dismissAllowingStateLoss()
    }
}
