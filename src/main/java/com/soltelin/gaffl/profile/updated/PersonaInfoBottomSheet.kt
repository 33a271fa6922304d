/*
 * Edits a profile's name, headline and about text in a full-height bottom sheet. The fields are
 * filled from the activity-scoped ProfileViewModel's profile LiveData. Each generate button hands
 * a PaymentChoiceActivity intent to PaymentDataLoader. The intent it returns decides the path:
 * with membership, the matching ProfileService enhance call fills the field; otherwise the intent
 * is started as an activity. Save sends all three fields through ProfileService.updateProfile and
 * reports the outcome through apiCallback. The profile id travels in the arguments bundle, and
 * binding is nulled in onDestroyView, so async callbacks check it before touching views.
 */
package com.soltelin.gaffl.profile.updated

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.PersonaInfoBottomSheetBinding
import com.soltelin.gaffl.payment.model.ModalData
import com.soltelin.gaffl.payment.view.PaymentChoiceActivity
import com.soltelin.gaffl.payment.view.PaymentDataLoader
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.profile.services.ProfileService
import com.soltelin.gaffl.tools.ResultCallback

/**
 * The default callback does nothing. If the system recreates the fragment, only what sits in
 * arguments carries over, not constructor values.
 */
class PersonaInfoBottomSheet(private val apiCallback: ResultCallback = ResultCallback {}) :
    BottomSheetDialogFragment() {

    // Puts the id under "profile_id", the key that profileId reads back.
    constructor(profileId: Int, apiCallback: ResultCallback) : this(apiCallback) {
        arguments = bundleOf("profile_id" to profileId)
    }

    // requireArguments throws when the sheet was built with the primary constructor alone, since
    // no bundle is set then.
    private val profileId get() = requireArguments().getInt("profile_id")

    private var binding: PersonaInfoBottomSheetBinding? = null
    // Valid only between onCreateView and onDestroyView; outside that span the `!!` throws.
    private val viewBinding get() = binding!!
    // Shared with the host activity, so reloadProfile here refreshes the same profile LiveData the
    // activity observes.
    private val viewModel: com.soltelin.gaffl.profile.updated.ProfileViewModel by activityViewModels()
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        // Called from the show listener, when the dialog's internal views exist and
        // design_bottom_sheet can be found.
        bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // A transparent container lets the layout's own background and corners show.
        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )

        // Set the height of the bottom sheet to match parent
        bottomSheet?.let {
            setFullHeight(it)
        }


        val behavior = bottomSheetDialog.behavior
        // Expanded so the full-height sheet opens fully instead of at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED // Set initial state to expanded
    }

    // Handles the intent PaymentDataLoader returns for the about field. If its "data" extra shows
    // membership, text is generated in place; if the extra is missing or there is no membership,
    // the intent is started instead.
    private val startForResult: (Intent) -> Unit =
        { result ->
            val data = result.getSerializableExtra("data") as ModalData?
            if (data != null && data.membershipStatus.hasMembership) {
                viewBinding.aboutProgressBar.visibility = View.VISIBLE
                ProfileService.enhanceAbout { p ->
                    if (binding == null) return@enhanceAbout
                    if (p != null) {
                        if (p.success) {
                            viewBinding.aboutGenerateText.text = "Regenerate"
                            viewBinding.about.setText(p.aiResponse?.generatedText)
                        } else {
                            // On an unsuccessful generation, a QuestionsBottomSheet gets the id
                            // and current name; its callback reloads the profile, and the observer
                            // then rewrites the fields.
                            val botSheet = QuestionsBottomSheet(profileId, viewBinding.name.text.toString())  { d ->
                                // the questions sheet reports back, so the profile is loaded again
                                viewModel.reloadProfile()
                            }
                            botSheet.show(childFragmentManager, "ModalBottomSheet")

                        }
                    }
                    // Reached for a null reply too, so the spinner never stays visible.
                    viewBinding.aboutProgressBar.visibility = View.GONE

                }
            } else {
                startActivity(result)
            }
        }

    // Same flow for the headline, except that an unsuccessful reply only hides the spinner.
    private val startForResult1: (Intent) -> Unit =
        { result ->
            val data = result.getSerializableExtra("data") as ModalData?
            if (data != null && data.membershipStatus.hasMembership) {
                viewBinding.headlineProgressBar.visibility = View.VISIBLE
                ProfileService.enhanceHeadline {p ->
                    if (binding == null) return@enhanceHeadline
                    if (p!= null) if (p.success) {
                        viewBinding.headlineGenerateText.text = "Regenerate"
                        viewBinding.headline.setText(p.aiResponse?.generatedText)
                    }
                    viewBinding.headlineProgressBar.visibility = View.GONE
                    }
            } else {
                startActivity(result)
            }
        }


    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    // Setup waits for the show listener because the sheet view is not attached yet when the dialog
    // is created.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener { setupBottomSheet(it) }
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which reads `theme` from this style.
        setStyle(STYLE_NORMAL, R.style.DialogStyleKeyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonaInfoBottomSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission overwrites all three fields, including unsaved edits.
        viewModel.profile.observe(this) {
            viewBinding.name.setText(it.user.name)
            viewBinding.headline.setText(it.user.headline)
            viewBinding.about.setText(it.user.about)
        }
        viewBinding.headlineGenerateButton.setOnClickListener  { onRegenerateClick(it) }
        viewBinding.aboutGenerateButton.setOnClickListener { onGenerateClick(it) }
        viewBinding.closeButton.setOnClickListener { onCloseClick(it) }
        viewBinding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun onGenerateClick(view: View) {
            val intent =
                Intent(requireActivity(), PaymentChoiceActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            // The intent given back may differ from the one passed in; startForResult decides what
            // to do with it.
            PaymentDataLoader().loadPaymentData(intent) { startForResult(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(view: View) {
        // An empty name sends nothing and gives no feedback.
        if (viewBinding.name.text.length > 0) {
            val userProfileDataToSend = UserSendModel(
                viewBinding.name.text.toString(),
                viewBinding.headline.text.toString(),
                viewBinding.about.text.toString()
            )

            // On success the caller is told first, then the sheet closes if still attached;
            // dismissAllowingStateLoss also works after state is saved. On failure the sheet stays
            // open.
            ProfileService.updateProfile(profileId, userProfileDataToSend) { success ->
                if (success)
                    {
                        apiCallback.onResult(true)
                        if (isAdded) dismissAllowingStateLoss()
                    }
                else
                    apiCallback.onResult(false)
            }
        }
    }

    private fun onRegenerateClick(view: View) {
        val intent =
            Intent(requireActivity(), PaymentChoiceActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
        PaymentDataLoader().loadPaymentData(intent) { startForResult1(it) }
    }

}
