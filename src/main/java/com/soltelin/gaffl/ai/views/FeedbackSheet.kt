/*
 * Bottom sheet where the user types feedback on one chat message and sends it through
 * AiChatHelper. The message id travels in the fragment arguments: the one-argument constructor
 * sets it, and it is read each time it is needed. Tapping send with an empty field shows a notice
 * instead. A response carrying a chat closes the sheet and shows a confirmation.
 */
package com.soltelin.gaffl.ai.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.ChatActions
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.FeedbackLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The no-argument constructor lets the framework recreate the sheet; the message id then comes
 * back from the saved arguments.
 */
class FeedbackSheet() : BottomSheetDialogFragment() {

    constructor(messageId: String) : this() {
        arguments = bundleOf("message_id" to messageId)
    }

    /**
     * Throws if the sheet was created without arguments or without a message id.
     */
    private val messageId get() = requireArguments().getString("message_id")!!

    private var binding: FeedbackLayoutBinding? = null
    private val ui get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackLayoutBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = ui

        b.feedbackButton.setOnClickListener { sendFeedback(it) }
        b.closeButton.setOnClickListener { cancelButton(it) }
    }

    private fun showPlusUserDialog() {
        // Not cancelable, so only the ok button, which just closes the dialog, dismisses it.
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
            .setTitle("Notice")
            .setMessage("Write your feedback in the description field to continue.")
            .setPositiveButton("ok") { dialog, which ->

            }
            .setCancelable(false)
            .show()
    }

    private fun showSuccessDialog() {
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
            .setTitle("Notice")
            .setMessage("Feedback sent.")
            .setPositiveButton("ok") { dialog, which ->

            }
            .show()
    }

    /**
     * Counted as success only when the response carries a chat. Otherwise, or when the sheet was
     * closed before the answer came, the sheet stays as it is and no dialog is shown.
     */
    private fun handleFeedback(response: ChatActions) {
        if (response.chat != null && isAdded) {
            dismiss()
            showSuccessDialog()
        }
    }

    private fun sendFeedback(view: View) {

        val comment = ui.reasonDescriptionEt.text.toString()

        // Only an exactly empty text counts as missing; a comment of spaces such as "  " is still
        // sent.
        if (comment.equals("", ignoreCase = true)) {
            showPlusUserDialog()
        } else {
            AiChatHelper.instance.sendFeedback(
                reason = comment,
                messageId = messageId,
                callback = ::handleFeedback
            )
        }
    }

    private fun cancelButton(view: View) {
        // Closing drops the typed comment without sending it.
        dismiss()
    }
}
