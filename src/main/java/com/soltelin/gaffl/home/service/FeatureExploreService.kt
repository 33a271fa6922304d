/*
 * Shows a bottom sheet announcing an unlocked AI feature, with a fixed image, title and subtitle.
 * Tapping its continue button reports true through the callback and then closes the sheet. Nothing
 * in the sheet ever reports false, and closing it any other way invokes no callback. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.soltelin.gaffl.home.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.TripAiHomeBinding
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso

class FeatureExploreService(private val callback: BooleanCallback = BooleanCallback {}) : BottomSheetDialogFragment() {
	private var _binding: TripAiHomeBinding? = null
	
	// Throws if read before onCreateView or after onDestroyView.
	private val binding get() = _binding!!
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Passes the fragment's current theme id back in, so only the style changes to
		// STYLE_NORMAL.
		setStyle(STYLE_NORMAL, theme)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = TripAiHomeBinding.inflate(inflater, container, false)
		val view = binding.root
		return view
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared so the fragment does not keep the destroyed views; any later read of binding
		// throws.
		_binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			Picasso.get().load(R.drawable.ai_chat_pic).into(logo)
			title.text="You Have Unlocked GAFFL AI"
			subTitle.text="Get answers for all your travel queries, and plan your trips with confidence using the AI Travel Agent"
			continueButton.setOnClickListener { onContinue(it) }
		}
		
	}
	
	private fun onContinue(it: View?) {
		// The callback fires before dismiss, while the sheet is still attached.
		callback.onChanged(true)
		dismiss()
	}
	
	
}
