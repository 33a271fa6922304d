/*
 * Shows a bottom sheet with a monthly price and discount, hosts a PaymentFragment inside it, and
 * passes the payment outcome back to the parent fragment manager. onCreateDialog registers a show
 * listener that expands the sheet to full height. onCreateView and onDestroyView create and clear
 * the view binding. onViewCreated fills in the price and discount text, passes the session id,
 * discount and price to the PaymentFragment as arguments, and adds it to the sheet's child
 * manager. The PaymentFragment callback shows a success dialog only when the result reports
 * success, then always posts the result under "unlimited_key" and dismisses the sheet.
 */
package com.soltelin.gaffl.ai.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.PaymentSheetPlusBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * sessionId, price and discount arrive through the constructor, and onViewCreated copies them into
 * both the visible text and the child fragment's argument bundle.
 */
class PaymentBottomSheet(private val sessionId: String,
                         private val price: Double,
                         private val discount: Int
) : BottomSheetDialogFragment() {
    private var _binding: PaymentSheetPlusBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    private var currentSessionId: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container is looked up once the dialog is shown, because BottomSheetDialog has
        // placed its design_bottom_sheet view by then.
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }
        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val sheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // Clearing the container's color lets the inflated layout's own background set the sheet's
        // look.
        bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Setting MATCH_PARENT height before STATE_EXPANDED makes the sheet open at full
            // height rather than at its peek height.
            setFullHeight(it)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
    private fun onCloseClicked(view: View) {
        dismiss()
    }
    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PaymentSheetPlusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentSessionId = sessionId
        binding.apply {
            exitButton.setOnClickListener {
                onCloseClicked(it)
            }
            // Kotlin's Double-to-string conversion is used, so 9.99 shows as "$9.99/mo" and 10.0
            // shows as "$10.0/mo".
            payment.text="$"+price+"/mo"
            // Inside apply, discount refers to the view, so the qualified name is needed to reach
            // the Int; 20 gives "Save 20%".
            discount.text="Save "+this@PaymentBottomSheet.discount+"%"
            val paymentFragment= PaymentFragment{
                 if (it.success) {
                    AiChatHelper.instance.showPlusSuccessDialog(requireContext()) {

                    }
                }
                // Any listener registered for "unlimited_key" on the parent manager receives the
                // whole result object under "unlimited", whether or not the payment succeeded.
                this@PaymentBottomSheet.parentFragmentManager.setFragmentResult("unlimited_key", bundleOf("unlimited" to it))
                dismiss()
            }

            val bundle = Bundle().apply {
                putString("session_id", currentSessionId)
                putInt("discount",this@PaymentBottomSheet.discount)
                putDouble("price",price)
            }

            // Set the arguments bundle to the fragment
            paymentFragment.arguments = bundle
            val fragmentManager = this@PaymentBottomSheet.childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.enter_right_to_left,0)
            transaction.add(R.id.container, paymentFragment)
            // The back stack entry is named with this sheet's tag and lives in the child manager,
            // not in the activity's manager.
            transaction.addToBackStack(this@PaymentBottomSheet.tag)
            transaction.commit()
        }
    }


}
