/*
 * Full-height bottom sheet that hosts an AiTripListFragment and reports back the string the child
 * picks. The session id from the constructor is put into the child's arguments. The child answers
 * through a fragment result on this sheet's child fragment manager. A non-null answer goes to the
 * callback and closes the sheet, while the show listener clears the background and expands the
 * sheet.
 */
package com.soltelin.gaffl.ai.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.AiMyTripsLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TripListSheet(
    private val sessionId: Int?,
    private val callback: (String) -> Unit
) : BottomSheetDialogFragment() {

    private var binding: AiMyTripsLayoutBinding? = null
    private val ui get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), this.theme)
        dialog.setOnShowListener { onSheetShown(it) }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiMyTripsLayoutBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = ui

        b.closeButton.setOnClickListener { onCloseClicked(it) }

        val tripListFragment = AiTripListFragment()

        val args = Bundle()
        // sessionId must be non-null by the time the view is created; the !! throws otherwise.
        args.putInt("session_id", sessionId!!)
        tripListFragment.arguments = args

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.bt_bottom_sheet_dialog_open, 0)
            add(R.id.container, tripListFragment)
            addToBackStack("trip_list")
            commit()
        }

        // Registered on the child manager with this sheet as lifecycle owner. Results from the
        // child are delivered while the sheet is at least started, and the listener is dropped
        // when the sheet is destroyed.
        childFragmentManager.setFragmentResultListener(
            "requestKey",
            this
        ) { _ ,  result ->

            val data = result.getString("bundleKey")

            // A result without a string under "bundleKey" leaves the sheet open and calls nothing.
            if (data != null) {
                // The callback runs before dismiss, so the caller gets the value while the sheet
                // is still showing.
                callback(data)
                dismiss()
            }
        }
    }

    // Makes the sheet background transparent and opens it fully expanded
    private fun onSheetShown(dialog: DialogInterface) {
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.transparent)
        )

        bottomSheet?.let {
            val behaviour = BottomSheetBehavior.from(it)
            expandSheet(it)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun expandSheet(view: View) {
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning layoutParams requests a new layout so that MATCH_PARENT applies.
            view.layoutParams = this
        }
    }
}
