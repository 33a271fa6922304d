/*
 * Full-height bottom sheet that hosts a ChatHistoryFragment for one session and lets the user
 * share a link to it. The slug comes from the constructor, is forwarded to the child through its
 * arguments, and is built into the shared text. The dialog is created here so a show listener can
 * clear the sheet background and expand it once the dialog appears.
 */
package com.soltelin.gaffl.ai.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ShareBottomFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShareChatSheet(private val sessionSlug: String) : BottomSheetDialogFragment() {

    private var binding: ShareBottomFragmentBinding? = null
    private val ui get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), this.theme)
        dialog.setOnShowListener { onSheetShown(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareBottomFragmentBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = ui

        b.exitBtn.setOnClickListener { onCloseClicked(it) }
        b.shareBtn.setOnClickListener { onShareClicked(it) }

        // Passed to the child under "session_slug".
        val historyFragment = ChatHistoryFragment().apply {
            arguments = bundleOf("session_slug" to sessionSlug)
        }

        // The child goes into R.id.container with a slide-in animation and no exit animation, and
        // it is not added to the back stack.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter_right_to_left, 0)
            add(R.id.container, historyFragment)
            commit()
        }
    }

    // Makes the sheet background transparent and opens it fully expanded
    private fun onSheetShown(dialog: DialogInterface) {
        // R.id.design_bottom_sheet is the Material library's id for the sheet container; if it is
        // not found, both steps below are skipped.
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.transparent)
        )

        bottomSheet?.let {
            val behaviour = BottomSheetBehavior.from(it)
            // The height is set to fill the parent before the state changes, so the expanded sheet
            // takes the full parent height rather than only its content height.
            expandSheet(it)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun expandSheet(view: View) {
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning layoutParams makes the view request a new layout, so the height change
            // takes effect.
            view.layoutParams = this
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onShareClicked(view: View) {
        val shareUrl = "Hey checkout my Roamly Ai Chat Conversation! https://www.roamly.example/chat_sessions/$sessionSlug"
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        intent.type = "text/plain"
        // ACTION_SEND with text/plain lets any app that accepts plain text receive the message;
        // the chooser has no title.
        startActivity(Intent.createChooser(intent, null))
    }
}
