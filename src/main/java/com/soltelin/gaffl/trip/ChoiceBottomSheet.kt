/*
 * Shows a bottom sheet with two buttons that report a yes/no choice through the callback passed to
 * the constructor, then closes itself. The view binding is inflated in onCreateView, wired to the
 * buttons in onViewCreated and cleared in onDestroyView, so binding may only be read between those
 * calls. When the dialog is shown, the sheet container gets a transparent background and opens
 * half-expanded. With no callback given, the default one ignores the choice.
 */
package com.soltelin.gaffl.trip

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.TripResumeSheetBinding
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChoiceBottomSheet(private val apiCallback: BooleanCallback = BooleanCallback {}) : BottomSheetDialogFragment() {

    private var _binding: TripResumeSheetBinding? = null
    // Non-null accessor that throws if read before onCreateView or after onDestroyView.
    private val binding get() = _binding!!

    companion object {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // continueBtn reports true and startOverBtn reports false; either way the sheet is then
        // dismissed.
        binding.continueBtn.setOnClickListener {
            onPositiveClick(it)
        }
        binding.startOverBtn.setOnClickListener {
            onNegativeClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.soltelin.gaffl.R.style.ThemeOverlay_Material3_BottomSheetDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.ThemeOverlay_App_BottomSheetDialog)
        // The show listener runs once the dialog's views exist, so the sheet container can be
        // found by id.
        dialog.setOnShowListener { di ->
            expandSheet(di)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TripResumeSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun onPositiveClick(view: View) {
        // The callback fires before dismiss, so the choice is delivered even though the sheet
        // closes right after.
        apiCallback.onChanged(true)
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        apiCallback.onChanged(false)
        dismiss()
    }

    private fun expandSheet(di: DialogInterface) {
        // This cast holds because onCreateDialog returns a BottomSheetDialog.
        val d = di as BottomSheetDialog
        val bottomSheet =
            d.findViewById<View>(com.soltelin.gaffl.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        // If the container is not found, neither the background nor the state change is applied.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens at half height instead of collapsed or fully expanded.
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }
}
