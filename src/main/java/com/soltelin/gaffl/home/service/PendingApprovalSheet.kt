/*
 * Shows a bottom sheet notice telling the user where trip activity will be emailed, with the
 * current username in bold. A "Click here" link in the notice opens SettingsActivity with the
 * action change_email. A checkbox toggles whether the continue button is usable, and the button
 * itself only dismisses the sheet. The dialog uses a custom overlay style, clears the sheet
 * container's background, and opens half-expanded once shown.
 */
package com.soltelin.gaffl.home.service

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.TripInReviewDialogBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.settings.SettingsActivity
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PendingApprovalSheet(private var callback: BooleanCallback = BooleanCallback {}) : BottomSheetDialogFragment() {
	private var _binding: TripInReviewDialogBinding? = null
	
	private val binding get() = _binding!!
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), R.style.ThemeOverlay_App_BottomSheetDialog).apply {
			// The listener runs after the dialog is shown, when the design_bottom_sheet container
			// exists and can be found.
			setOnShowListener(::onDialogShown)
		}
		
		
	}
	
	private fun onDialogShown(dialogInterface: DialogInterface) {
		
		// The cast holds because onCreateDialog always builds a BottomSheetDialog.
		val bottomSheetDialog = dialogInterface as BottomSheetDialog;
		val bottomSheet: View? =
			bottomSheetDialog.findViewById(com.soltelin.gaffl.R.id.design_bottom_sheet)
		// Clearing the container's colour leaves only the inflated layout's own background
		// visible.
		bottomSheet?.setBackgroundColor(
			ContextCompat.getColor(
				requireContext(), R.color.transparent
			)
		)
		if (bottomSheet != null) {
			val behaviour = BottomSheetBehavior.from(bottomSheet)
			// Opens the sheet half-expanded instead of at its default peek height.
			behaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Material3_BottomSheetDialog)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = TripInReviewDialogBinding.inflate(inflater, container, false)
		val view = binding.root
		return view
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			// The button's enabled state changes only through the checkbox listener below; its
			// starting state comes from the layout.
			continueButton.setOnClickListener { onCloseClicked(it) }
			checkedBox.setOnCheckedChangeListener { buttonView, isChecked ->
				onConfirmChecked(
					buttonView, isChecked
				)
			}
		}
		// Runs after binding is set, because showEmailNotice writes into binding.subTitle.
		showEmailNotice()
	}
	
	private fun onCloseClicked(it: View?) {
		dismiss()
	}
	
	private fun onConfirmChecked(buttonView: CompoundButton, checked: Boolean) {
		// Both isEnabled and isClickable are toggled, and the colour follows them: red when
		// usable, grey_600 otherwise.
		if (checked) {
			binding.continueButton.apply {
				isEnabled = true
				isClickable = true
				setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorGafflRed))
			}
		}
		else {
			binding.continueButton.apply {
				isEnabled = false
				isClickable = false
				setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_600))
			}
		}
		
	}
	
	private fun showEmailNotice() {
		// The username is shown as the email address the notice refers to.
		val username = AuthActivity.currentUsername
		val spannableString = SpannableString(
			"Any activity related to this trip will be sent to your email $username. If this is not an active email, we recommend you to change the email address immediately. Click here"
		)
		
		// indexOf returns the first match, so a username that also occurs earlier in the sentence
		// is bolded there instead. For example, the username "trip" would bold the word in "this
		// trip".
		val usernameStart = spannableString.indexOf(username)
		val usernameEnd = usernameStart + username.length
		spannableString.setSpan(
			StyleSpan(Typeface.BOLD),
			usernameStart,
			usernameEnd,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		
		// "Click here" ends the fixed text, so the span covers its last 10 characters.
		val clickStart = spannableString.indexOf("Click here")
		val clickEnd = clickStart + "Click here".length
		spannableString.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				// requireActivity throws if the fragment is detached when the link is tapped.
				startActivity(
					Intent(
						requireActivity(),
						SettingsActivity::class.java
					).putExtra("action", "change_email")
				)
			}
		}, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		// Colours the link span red, resolving the colour from the application context rather than
		// the fragment's context.
		spannableString.setSpan(
			ForegroundColorSpan(
				ContextCompat.getColor(
					MyApp.getInstance(), R.color.colorGafflRed
				)
			), clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		
		binding.subTitle.text = spannableString
		// Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
		binding.subTitle.movementMethod = LinkMovementMethod.getInstance()
	}
	
	companion object
}
