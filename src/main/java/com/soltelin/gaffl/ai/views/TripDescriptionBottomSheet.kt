/*
 * Full-height bottom sheet with an HTML preview of content on top and a categories area below. The
 * categories area hosts TripCategoriesFragment, plus the screens it stacks on, through
 * childFragmentManager. Both the preview and the container turn off sheet dragging while they are
 * touched or scrolled, so scroll gestures move the content rather than the sheet. Dragging comes
 * back on finger-up. The sheet closes from the close button, a tap on the root layout, or a
 * category reporting success through onDismissRequested. Arguments live in a Bundle set by the
 * secondary constructor, so the no-arg constructor can rebuild the sheet.
 */
package com.soltelin.gaffl.ai.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.ChatSessions
import com.soltelin.gaffl.databinding.TripActionLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TripDescriptionBottomSheet() : BottomSheetDialogFragment(),
    TripCategoriesFragment.TripCategoriesListener {

    constructor(content: String, session: ChatSessions?) : this() {
        arguments = bundleOf("content" to content, "session" to session)
    }

    /**
     * Requires a "content" argument. Without it, the !! throws on first use.
     */
    private val content get() = requireArguments().getString("content")!!
    /**
     * A missing or null "session" yields null, which is passed on to the categories screen.
     */
    private val session get() = requireArguments().getSerializable("session") as ChatSessions?
    private var _binding: TripActionLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in setupBottomSheet when the dialog shows. The scroll and touch handlers read it,
     * so they depend on the show having happened.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { setupBottomSheet(it) }
        return dialog
    }

    /**
     * A false value keeps the sheet open.
     */
    override fun onDismissRequested(dismiss: Boolean) {
        if (dismiss) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TripActionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Html.fromHtml turns the markup into styled text spans for the preview.
        var formattedText = Html.fromHtml(content)
        binding.preview.text = formattedText

        binding.closeButton.setOnClickListener {
            onTopCloseClicked()
        }

        // Fires only for taps that reach the root layout itself. Child views that handle their own
        // clicks do not close the sheet.
        binding.rootLayout.setOnClickListener {
            onBottomCloseClicked()
        }

        // Lets the preview TextView scroll its own text inside a fixed height.
        binding.preview.movementMethod = ScrollingMovementMethod()

        binding.preview.viewTreeObserver.addOnScrollChangedListener {
            topScrollY()
        }

        // Listen to top scroll
        binding.preview.setOnScrollChangeListener { _, _, _, _, _ ->
            onTopScrolled()
        }

        // Drag handling
        binding.preview.setOnTouchListener { _, event ->
            onTopTextTouch(event)
        }

        binding.container.viewTreeObserver.addOnScrollChangedListener {
            bottomScrollY()
        }

        // Listen to bottom scroll
        binding.container.setOnScrollChangeListener { _, _, _, _, _ ->
            onBottomScrolled()
        }

        // Drag handling
        binding.container.setOnTouchListener { _, event ->
            onBottomTextTouch(event)
        }

        val categoriesFragment = TripCategoriesFragment()
        val args = Bundle().apply {
            putSerializable("session", session)
            putString("desc", content)
        }
        categoriesFragment.arguments = args

        // childFragmentManager places the categories screen in this sheet's own container. An exit
        // animation of 0 means no exit animation. A re-created sheet gets its screens back from
        // that manager.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter_right_to_left,
                0,
            )
            add(R.id.container, categoriesFragment)
            addToBackStack("trip_cat")
        }.commit()
    }

    private fun topScrollY(): Int {
        return binding.preview.scrollY
    }

    private fun bottomScrollY(): Int {
        return binding.container.scrollY
    }

    private fun onTopScrolled() {
        bottomSheetDialog.behavior.isDraggable = false
    }

    private fun onBottomScrolled() {
        bottomSheetDialog.behavior.isDraggable = false
    }

    private fun onTopTextTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                bottomSheetDialog.behavior.isDraggable = false
            }
            MotionEvent.ACTION_UP -> {
                bottomSheetDialog.behavior.isDraggable = true
            }
        }
        // Returning false leaves the event unconsumed, so the TextView still performs its own
        // scrolling.
        return false
    }

    private fun onBottomTextTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                bottomSheetDialog.behavior.isDraggable = false
            }
            MotionEvent.ACTION_UP -> {
                bottomSheetDialog.behavior.isDraggable = true
            }
        }
        return false
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.transparent),
        )

        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // MATCH_PARENT lets the sheet fill the screen height, unlike the content-sized
            // FeedbackBottomSheet.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        // Opens fully so both the preview and the categories area are visible at once.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onTopCloseClicked() {
        dismiss()
    }

    private fun onBottomCloseClicked() {
        dismiss()
    }
}
