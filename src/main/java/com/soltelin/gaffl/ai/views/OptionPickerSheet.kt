/*
 * Bottom sheet offering seven preset prompts as buttons. Tapping one passes that button's
 * displayed text to the listener given in the constructor, then dismisses the sheet. The close
 * button dismisses without calling the listener. Each handler receives the binding captured when
 * the view was created.
 */
package com.soltelin.gaffl.ai.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.soltelin.gaffl.databinding.PromptBottomSheetLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionPickerSheet(
    private val listener: OnOptionSelectedListener
) : BottomSheetDialogFragment() {

    /**
     * Single-method interface, so callers can pass a lambda that receives the chosen option text.
     */
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(option: String)
    }

    private var binding: PromptBottomSheetLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val ui get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PromptBottomSheetLayoutBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured once; each click handler reads its button text from this binding.
        val b = ui

        // Each button maps to its own handler, and all seven follow the same report-then-dismiss
        // pattern.
        b.buildRoadTrip.setOnClickListener { onOptionOneClicked(b, it) }
        b.findRestaurants.setOnClickListener { onOptionTwoClicked(b, it) }
        b.coolThings.setOnClickListener { onOptionThreeClicked(b, it) }
        b.hikingGearsList.setOnClickListener { onOptionFourClicked(b, it) }
        b.hikingTrails.setOnClickListener { onOptionFiveClicked(b, it) }
        b.travelItinerary.setOnClickListener { onOptionSixClicked(b, it) }
        b.uniqueExperience.setOnClickListener { onOptionSevenClicked(b, it) }
        b.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onOptionOneClicked(b: PromptBottomSheetLayoutBinding, view: View) {
        // The text sent is whatever the button shows, so a changed label changes what the listener
        // receives.
        listener.onOptionSelected(b.buildRoadTrip.text.toString())
        // The listener runs before dismiss, while the sheet is still attached.
        dismiss()
    }

    private fun onOptionTwoClicked(b: PromptBottomSheetLayoutBinding, view: View)  {
        listener.onOptionSelected(b.findRestaurants.text.toString())
        dismiss()
    }

    private fun onOptionThreeClicked(b: PromptBottomSheetLayoutBinding, view: View)  {
        listener.onOptionSelected(b.coolThings.text.toString())
        dismiss()
    }

    private fun onOptionFourClicked(b: PromptBottomSheetLayoutBinding, view: View)  {
        listener.onOptionSelected(b.hikingGearsList.text.toString())
        dismiss()
    }

    private fun onOptionFiveClicked(b: PromptBottomSheetLayoutBinding, view: View)  {
        listener.onOptionSelected(b.hikingTrails.text.toString())
        dismiss()
    }

    private fun onOptionSixClicked(b: PromptBottomSheetLayoutBinding, view: View) {
        listener.onOptionSelected(b.travelItinerary.text.toString())
        dismiss()
    }

    private fun onOptionSevenClicked(b: PromptBottomSheetLayoutBinding, view: View)  {
        listener.onOptionSelected(b.uniqueExperience.text.toString())
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        // Closes without reporting any option.
        dismiss()
    }
}
