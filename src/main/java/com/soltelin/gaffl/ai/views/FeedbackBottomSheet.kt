/*
 * Bottom sheet where the user types a trip title and asks the server to create an AI plan for
 * sessionId. The dialog is styled in onCreate, and once shown it is made transparent, wrapped to
 * its content and fully expanded. Tapping start reads the stored email and token and enqueues
 * createAiPlan with CreateTripCallback. That callback, on success, invokes callback with the title
 * and dismisses this sheet. The close button only dismisses.
 */
package com.soltelin.gaffl.ai.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.services.ChatApiService
import com.soltelin.gaffl.databinding.CreateTripAiFragmentBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.PrefsHelper

class FeedbackBottomSheet(
    private val sessionId: Int,
    val callback: (tripTitle: String) -> Unit,
) : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme holds the style set by setStyle in onCreate, which runs before onCreateDialog.
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The design_bottom_sheet view can only be looked up once the dialog is showing, so setup
        // waits for the show event.
        dialog.setOnShowListener { di -> setupBottomSheet(di) }

        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?: return

        bottomSheet.setBackgroundColor(
            ContextCompat.getColor(requireContext(), com.soltelin.gaffl.R.color.transparent),
        )
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // WRAP_CONTENT makes the sheet only as tall as the form.
        setWrapContentHeight(bottomSheet)
        // Expanded means the sheet opens fully rather than stopping at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setWrapContentHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, com.soltelin.gaffl.R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CreateTripAiFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private var _binding: CreateTripAiFragmentBinding? = null

    private val binding get() = _binding!!

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.start_trip_btn).setOnClickListener {
            onStartTripClicked(view)
        }

        binding.closeButton.setOnClickListener {
            onCancelClicked()
        }
    }

    /** When the user clicks the start trip button */
    private fun onStartTripClicked(v: View) {
        // A Retrofit service is created on each tap from the application-wide client.
        val chatApiService =
            RetrofitClient
                .getClient(MyApp.instance)
                .create(ChatApiService::class.java)
        val prefs = PrefsHelper.getAppPreferences()
        // Missing keys fall back to "", so both values are non-null strings, possibly empty.
        val emailToken = prefs.getString("email_token", "").toString()
        val email = prefs.getString("username", "").toString()
        val callData = JsonObject()

        val activity = JsonObject()
        // The title is read at tap time. An empty field is sent as an empty title.
        val title = v.findViewById<EditText>(R.id.trip_title).text.toString()
        activity.addProperty("new_plan_title", title)
        activity.addProperty("auto_created", true)
        callData.add("activity", activity)
        var call =
            chatApiService.createAiPlan(
                sessionId,
                title,
                true,
                email,
                emailToken,
            )
        // enqueue returns at once. The response reaches CreateTripCallback, which holds this sheet
        // and the title.
        call.enqueue(CreateTripCallback(this, title))
    }

    /** When the user clicks the Cancel button */
    private fun onCancelClicked() {
        dismiss()
    }
}
