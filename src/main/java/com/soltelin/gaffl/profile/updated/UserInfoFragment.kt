/*
 * Renders the About tab of a user profile from a User object. It shows the local listing card,
 * home base and current location with round flags, personal detail rows, interests, bucket-list
 * and explored places, and the bio. The User comes from the activity-scoped ProfileViewModel's
 * profile LiveData, or from the serialized "user" argument before that LiveData has a value, and
 * both paths go through populateUser. Edit and add controls open bottom sheets, a StartLocalDialog
 * or InitialActivity, and a reported change calls reloadProfile on the view model. populateUser
 * stores userId, userName and isOtherUser, which the click listeners read later.
 */
package com.soltelin.gaffl.profile.updated

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.FragmentUserInfoBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.locals.views.LocalsActivity
import com.soltelin.gaffl.locals.views.StartLocalDialog
import com.soltelin.gaffl.profile.InitialActivity
import com.soltelin.gaffl.profile.adapter.BucketListAdapter
import com.soltelin.gaffl.profile.adapter.ExploredPlacesAdapter
import com.soltelin.gaffl.profile.adapter.InterestListAdapter
import com.soltelin.gaffl.profile.model.CountryList
import com.soltelin.gaffl.profile.model.User
import com.soltelin.gaffl.profile.model.InterestModel
import com.soltelin.gaffl.profile.model.UserSendModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Profile About page. Every view access goes through binding, which exists only between
 * onCreateView and onDestroyView.
 */
class UserInfoFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after its view is gone. Glide callbacks test it for null before touching views.
     */
    private var binding: FragmentUserInfoBinding? = null
    /**
     * Scoped to the host activity by activityViewModels, so this fragment and others in the same
     * activity share one instance. A reloadProfile call here reaches the same profile LiveData
     * this fragment observes.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Holds 0 until populateUser runs. The About and Bio bottom sheets receive whatever value is
     * here at click time.
     */
    private var userId: Int = 0
    /**
     * Holds an empty string until populateUser runs. Like userId, it is passed to
     * QuestionsBottomSheet when the sheet is opened.
     */
    private var userName: String = ""
    /**
     * Recomputed by populateUser from HomeActivity.currentUserId. It decides between the owner's
     * view (edit controls, empty-state prompts) and the visitor's view (hidden edit controls and
     * hidden empty sections).
     */
    private var isOtherUser: Boolean = false

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, before it starts, as the Activity Result API requires. Both interest buttons launch
     * InitialActivity through it.
     */
    private val initialLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            profileViewModel.reloadProfile()
        }
    }

    /**
     * Non-null view of binding. It throws if read before onCreateView or after onDestroyView, so
     * code that can run later, such as image callbacks, must not reach it without a check.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUserInfoBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super so the view is already torn down, and binding is dropped to release
        // the view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Underlines the whole label, with the span covering index 0 up to its length.
        val content = SpannableString("See More")
        content.setSpan(UnderlineSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireBinding.seeMoreTv.text = content

        requireBinding.seeMoreTv.setOnClickListener {
            // The callback's argument is cast to Boolean, and only true triggers a reload. The
            // sheet receives userId and userName as they stand when the button is tapped.
            val bottomSheet = QuestionsBottomSheet(userId, userName) {
                if (it as Boolean) {
                    profileViewModel.reloadProfile()
                }
            }
            // Every sheet in this fragment is shown on childFragmentManager under the same tag,
            // "ModalBottomSheet".
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        // Opens the same QuestionsBottomSheet as See More. Unlike that listener, this callback
        // reloads the profile whatever value it receives.
        requireBinding.editAboutIv.setOnClickListener {
            val bottomSheet = QuestionsBottomSheet(userId, userName) {
                profileViewModel.reloadProfile()
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        requireBinding.exploredAddIv.setOnClickListener {
            // The add and edit explored buttons open the same "destination" sheet with the same
            // reload rule, so the two behave identically.
            val bottomSheet = DestinationListBottomSheet("destination") {
                if (it as Boolean) {
                    profileViewModel.reloadProfile()
                }
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        requireBinding.exploredEditIv.setOnClickListener {
            val bottomSheet = DestinationListBottomSheet("destination") {
                if (it as Boolean) {
                    profileViewModel.reloadProfile()
                }
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        requireBinding.bucketEditIv.setOnClickListener {
            // Bucket-list edit and add both open DestinationListBottomSheet in "bucket" mode and
            // reload only when the sheet reports true.
            val bottomSheet = DestinationListBottomSheet("bucket", ) {
                if (it as Boolean) {
                    profileViewModel.reloadProfile()
                }
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        requireBinding.bucketAddIv.setOnClickListener {
            val bottomSheet = DestinationListBottomSheet("bucket") {
                if (it as Boolean) {
                    profileViewModel.reloadProfile()
                }
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        requireBinding.bioEditIv.setOnClickListener {
            // Takes only userId, and it reloads on a true result like the destination sheets.
            val bottomSheet = PersonaInfoBottomSheet(userId) {
                if (it as Boolean) {
                    profileViewModel.reloadProfile()
                }
            }
            bottomSheet.show(childFragmentManager, "ModalBottomSheet")
        }

        // Tied to viewLifecycleOwner, so the observer is removed in onDestroyView and never writes
        // to a released binding. LiveData delivers a value it already holds once the view
        // lifecycle starts, and each later emission re-runs populateUser over the whole page.
        profileViewModel.profile.observe(viewLifecycleOwner) {
            populateUser(it.user)
        }
        // The profile the pager handed over shows until the view model's copy arrives.
        if (profileViewModel.profile.value == null) populateUser(arguments?.getSerializable("user") as User?)

        // Opens StartLocalDialog in create mode on parentFragmentManager, while the bottom sheets
        // use childFragmentManager.
        requireBinding.createLocalBtn.setOnClickListener {
            val fm: FragmentManager = parentFragmentManager
            val dialogFragment = StartLocalDialog()
            val bundle = Bundle()
            bundle.putString("action", "create")
            bundle.putString("feature", "profile")
            bundle.putBoolean("notAlertDialog", true)
            bundle.putBoolean("fullScreen", true)

            dialogFragment.arguments = bundle
            val ft: FragmentTransaction = fm.beginTransaction()
            // Any fragment already tagged "dialog" in the parent manager is removed in the same
            // transaction, so only one local dialog is attached. addToBackStack lets Back pop the
            // transaction that showed it.
            val prev: Fragment? = fm.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            dialogFragment.show(ft, "dialog")
        }

        requireBinding.interestsEditIv.setOnClickListener {
            // Edit and add interests launch the same InitialActivity intent, with extra frgToLoad
            // set to 126. The result goes to initialLauncher, which reloads on success.
            val intent = Intent(requireActivity(), InitialActivity::class.java)
            intent.putExtra("frgToLoad", 126)
            initialLauncher.launch(intent)
        }

        requireBinding.interestsAddIv.setOnClickListener {
            val intent = Intent(requireActivity(), InitialActivity::class.java)
            intent.putExtra("frgToLoad", 126)
            initialLauncher.launch(intent)
        }
    }

    /**
     * Suppresses the lint warning about literal and concatenated strings set as TextView text.
     */
    @SuppressLint("SetTextI18n")
    private fun populateUser(user: User?) {
        // A null user leaves the page as it is. Inside run, a bare id is the user's own id.
        user?.run {
            // Hands the interest list to InterestModel on every populate, including when another
            // user's profile is shown.
            InterestModel.setInterests(user.interests)
            userId = id
            // The viewer is a visitor when the shown user's id differs from
            // HomeActivity.currentUserId. For example, currentUserId 12 and id 40 gives true.
            isOtherUser = HomeActivity.currentUserId != id
            userName = user.name

            // Either flag shows the listing card filled from user.local. The owner gets an Edit
            // button, and a visitor gets neither Edit nor Create.
            if(user.isHasLocalListing || user.isHasLocal) {
                requireBinding.localTitleTv.visibility = View.VISIBLE
                requireBinding.localLayout.visibility = View.VISIBLE
                requireBinding.localTitleTv.text = "Offering As A Local in ${user.local.localLocation}"
                requireBinding.localHeadlineTv.visibility = View.VISIBLE
                requireBinding.localHeadlineTv.text = user.local.localHeadline
                requireBinding.localDescriptionTv.text = user.local.localDescription
                requireBinding.viewLocalBtn.visibility = View.VISIBLE
                if (isOtherUser) {
                    requireBinding.editLocalBtn.visibility = View.GONE
                    requireBinding.createLocalBtn.visibility = View.GONE
                } else {
                    requireBinding.editLocalBtn.visibility = View.VISIBLE
                    requireBinding.createLocalBtn.visibility = View.GONE
                }
            } else {
                // No listing: a visitor sees no local section at all. The owner sees a placeholder
                // text and the Create button, with View, Edit and the headline hidden.
                if (isOtherUser) {
                    requireBinding.localLayout.visibility = View.GONE
                    requireBinding.localTitleTv.visibility = View.GONE
                } else {
                    requireBinding.localTitleTv.text = "Offering As Local"
                    requireBinding.localHeadlineTv.visibility = View.GONE
                    requireBinding.localDescriptionTv.text =
                        "You haven't created any local listing yet."
                    requireBinding.viewLocalBtn.visibility = View.GONE
                    requireBinding.editLocalBtn.visibility = View.GONE
                    requireBinding.createLocalBtn.visibility = View.VISIBLE
                }
            }


            // Each detail row below is shown only when its field is non-null and non-empty. For
            // example, a gender of "" or null hides genderLayout.
            if (user.homeBase != null) {
                if (user.homeBase!!.placeName.isNotEmpty()) {
                    requireBinding.homeBaseLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.homeBaseLayout.visibility = View.GONE
                }
            } else {
                requireBinding.homeBaseLayout.visibility = View.GONE
            }

            if (user.currentlyIn != null) {
                if (user.currentlyIn!!.placeName.isNotEmpty()) {
                    requireBinding.currentlyInLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.currentlyInLayout.visibility = View.GONE
                }
            } else {
                requireBinding.currentlyInLayout.visibility = View.GONE
            }

            if (user.joinedIn != null) {
                if (user.joinedIn!!.isNotEmpty()) {
                    requireBinding.joinedInLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.joinedInLayout.visibility = View.GONE
                }
            } else {
                requireBinding.joinedInLayout.visibility = View.GONE
            }

            if (user.bornIn != null) {
                if (user.bornIn!!.isNotEmpty()) {
                    requireBinding.hometownLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.hometownLayout.visibility = View.GONE
                }
            } else {
                requireBinding.hometownLayout.visibility = View.GONE
            }

            if (user.gender != null) {
                if (user.gender!!.isNotEmpty()) {
                    requireBinding.genderLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.genderLayout.visibility = View.GONE
                }
            } else {
                requireBinding.genderLayout.visibility = View.GONE
            }

            if (user.wentTo != null) {
                if (user.wentTo!!.isNotEmpty()) {
                    requireBinding.wentToLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.wentToLayout.visibility = View.GONE
                }
            } else {
                requireBinding.wentToLayout.visibility = View.GONE
            }

            if (user.pronoun != null) {
                if (user.pronoun!!.isNotEmpty()) {
                    requireBinding.pronounLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.pronounLayout.visibility = View.GONE
                }
            } else {
                requireBinding.pronounLayout.visibility = View.GONE
            }

            if (user.work != null) {
                if (user.work!!.isNotEmpty()) {
                    requireBinding.workLayout.visibility = View.VISIBLE
                } else {
                    requireBinding.workLayout.visibility = View.GONE
                }
            } else {
                requireBinding.workLayout.visibility = View.GONE
            }

            resources.getDimensionPixelSize(R.dimen.spacing_xsmall)

            // Sets the home-base text, then loads the flag as a 50x50 circle-cropped Drawable.
            // Glide.with(MyApp.instance) ties the request to the application, not to this
            // fragment, so it can complete after the view is destroyed.
            if (user.homeBase != null) {
                if (user.homeBase!!.placeName.isNotEmpty()) {
                    requireBinding.homeBaseTv.text = "Home base in ${user.homeBase!!.placeName}"
                    requireBinding.homeBaseTv.visibility = View.VISIBLE

                    Glide.with(MyApp.instance)
                        .load(user.homeBase!!.countryFlag).apply(RequestOptions().circleCrop())
                        .into(object : CustomTarget<Drawable>(50, 50) {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // Returns early when the view is gone, since the request outlives
                                // the fragment's view.
                                val b = binding ?: return
                                // Insets the flag on its end side, so the space falls between the
                                // flag and the text. For example, if spacing_xsmall is 8 px, LTR
                                // gives insets left 0 and right 8, and RTL gives left 8 and right
                                // 0.
                                val isLtr = ViewCompat.getLayoutDirection(b.root) == View.LAYOUT_DIRECTION_LTR
                                val padding = resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
                                val insetDrawable = InsetDrawable(
                                    resource, if (isLtr) 0 else padding,
                                    0, if (isLtr) padding else 0, 0
                                )
                                b.homeBaseFlagIv.setImageDrawable(insetDrawable)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Shows the placeholder, or null if none, when Glide clears the
                                // load, and does nothing if the view is gone.
                                binding?.homeBaseFlagIv?.setImageDrawable(placeholder)
                            }
                        })
                } else {
                    requireBinding.homeBaseTv.visibility = View.GONE
                }

            } else {
                requireBinding.homeBaseTv.visibility = View.GONE
            }

            if (user.currentlyIn != null) {
                // Sets the current-location text and flag. The flag uses the same 50x50
                // circle-crop load as home base but without an inset.
                if (user.currentlyIn!!.placeName.isNotEmpty()) {
                    requireBinding.currentlyInTv.visibility = View.VISIBLE
                    requireBinding.currentlyInTv.text = "Currently in ${user.currentlyIn!!.placeName}"

                    val countryNameInitial = "Currently in ${user.currentlyIn!!.placeName} "

                    val countryFlagInitial = countryNameInitial + " "

                    val spannable =
                        SpannableString(
                            countryFlagInitial,
                        )

                    Glide.with(MyApp.instance)
                        .load(user.currentlyIn!!.countryFlag).apply(RequestOptions().circleCrop())
                        .into(object : CustomTarget<Drawable>(50, 50) {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // This callback checks isAdded rather than binding before it
                                // writes the flag.
                                if (isAdded) {
                                    requireBinding.currentlyInFlagIv.setImageDrawable(resource)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                if (isAdded) {
                                    requireBinding.currentlyInFlagIv.setImageDrawable(placeholder)
                                }
                            }
                        })
                } else {
                    requireBinding.currentlyInTv.visibility = View.GONE
                }
            } else {
                requireBinding.currentlyInTv.visibility = View.GONE
            }

            // These strings interpolate the raw field, so null becomes the word "null". In that
            // case the earlier checks have already hidden the joinedIn and hometown layouts.
            requireBinding.joinedInTv.text = "Joined in ${user.joinedIn}"
            requireBinding.hometownTv.text = "${user.bornIn} kid"

            // The listener is replaced on every populate and captures this user. The local id goes
            // to LocalsActivity as "localID" along with a "tracer" extra, and it is also stored
            // through UserSendModel.setScreenValue. The slide-up and fade transition is applied
            // right after startActivity.
            requireBinding.viewLocalBtn.setOnClickListener {
                val i = Intent(requireActivity(), LocalsActivity::class.java)
                i.putExtra("tracer", 166)
                i.putExtra("localID", user.local.localId.toInt())
                UserSendModel.setScreenValue(user.local.localId.toInt())
                requireContext().startActivity(i)
                requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in)
            }

            // Uses the same remove-previous, back-stack and "dialog" tag pattern as the Create
            // button. It passes action "edit" and the listing's localId converted with toInt(),
            // and leaves out the notAlertDialog flag.
            requireBinding.editLocalBtn.setOnClickListener {
                val fm: FragmentManager = parentFragmentManager
                val localEdit = StartLocalDialog()
                val b = Bundle()
                b.putString("action", "edit")
                b.putInt("localId", user.local.localId.toInt())
                b.putString("feature", "profile")
                b.putBoolean("fullScreen", true)

                localEdit.arguments = b
                val ft: FragmentTransaction = fm.beginTransaction()
                val prev: Fragment? = fm.findFragmentByTag("dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)
                localEdit.show(ft, "dialog")
            }

            // Builds a new wrapping row FlexboxLayoutManager and adapter on each populate, with
            // items spread by SPACE_AROUND. An empty or null list hides the list and edit icon.
            // The owner then sees the empty prompt and header, and a visitor sees neither.
            if (user.interests != null && user.interests!!.size > 0) {
                val layoutManager = FlexboxLayoutManager(requireContext())
                layoutManager.setFlexWrap(FlexWrap.WRAP)
                layoutManager.setFlexDirection(FlexDirection.ROW)
                layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)
                requireBinding.interestsRv.layoutManager = layoutManager

                val interestsAdapter = InterestListAdapter(user.interests!!)

                requireBinding.interestsRv.adapter = interestsAdapter
                interestsAdapter.notifyDataSetChanged()

                requireBinding.interestsEmptyLayout.visibility = View.GONE
                requireBinding.interestsRv.visibility = View.VISIBLE
                requireBinding.interestsEditIv.visibility = View.VISIBLE
            } else {
                requireBinding.interestsRv.visibility = View.GONE
                requireBinding.interestsEditIv.visibility = View.GONE
                if (isOtherUser) {
                    requireBinding.interestsEmptyLayout.visibility = View.GONE
                    requireBinding.interestsHeaderTv.visibility = View.GONE
                } else {
                    requireBinding.interestsEmptyLayout.visibility = View.VISIBLE
                    requireBinding.interestsHeaderTv.visibility = View.VISIBLE
                }
            }

            // set up bucket place list
            if (user.bucketListPlaces != null && user.bucketListPlaces!!.size > 0) {
                // The bucket-list section follows the same layout setup as interests. When the
                // list is empty, the bucket header stays visible only for the owner, together with
                // an empty-state prompt.
                val layoutManager = FlexboxLayoutManager(requireContext())
                layoutManager.setFlexWrap(FlexWrap.WRAP)
                layoutManager.setFlexDirection(FlexDirection.ROW)
                layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)
                requireBinding.bucketListRv.layoutManager = layoutManager

                val bucketListAdapter = BucketListAdapter(user.bucketListPlaces!!)

                requireBinding.bucketListRv.adapter = bucketListAdapter
                bucketListAdapter.notifyDataSetChanged()

                requireBinding.bucketEmptyLayout.visibility = View.GONE
                requireBinding.bucketListRv.visibility = View.VISIBLE
                requireBinding.bucketEditIv.visibility = View.VISIBLE
                requireBinding.bucketHeaderLayout.visibility = View.VISIBLE
            } else {
                requireBinding.bucketEmptyLayout.visibility = View.GONE
                requireBinding.bucketListRv.visibility = View.GONE
                requireBinding.bucketEditIv.visibility = View.GONE
                if (isOtherUser) {
                    requireBinding.bucketEmptyLayout.visibility = View.GONE
                    requireBinding.bucketHeaderLayout.visibility = View.GONE
                    // This text is set even though a visitor's empty layout has just been hidden,
                    // so it is not visible on this path.
                    requireBinding.bucketEmptyTv.text = "${user.name} did not create any bucket list yet."
                } else {
                    requireBinding.bucketEmptyTv.text =
                        "You haven't created your bucket list yet."
                    requireBinding.bucketEmptyLayout.visibility = View.VISIBLE
                    requireBinding.bucketHeaderLayout.visibility = View.VISIBLE
                }
            }

            // set up explored place list
            if (user.exploredPlaces != null && user.exploredPlaces!!.size > 0) {
                // The explored-places section uses the same Flexbox setup. When the list is empty,
                // a visitor loses the header and empty layout, and the owner sees both with a
                // prompt.
                val layoutManager = FlexboxLayoutManager(requireContext())
                layoutManager.setFlexWrap(FlexWrap.WRAP)
                layoutManager.setFlexDirection(FlexDirection.ROW)
                layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)
                requireBinding.exploredRv.layoutManager = layoutManager

                val exploredPlacesAdapter =
                    ExploredPlacesAdapter(user.exploredPlaces!!)

                requireBinding.exploredRv.adapter = exploredPlacesAdapter
                exploredPlacesAdapter.notifyDataSetChanged()

                requireBinding.exploredEmptyLayout.visibility = View.GONE
                requireBinding.exploredRv.visibility = View.VISIBLE
                requireBinding.exploredEditIv.visibility = View.VISIBLE
            } else {
                requireBinding.exploredRv.visibility = View.GONE
                requireBinding.exploredEditIv.visibility = View.GONE
                if (isOtherUser) {
                    requireBinding.exploredHeaderLayout.visibility = View.GONE
                    requireBinding.exploredEmptyLayout.visibility = View.GONE
                    requireBinding.exploredEmptyTv.text = "${user.name} did not added any explored destinations yet."
                } else {
                    requireBinding.exploredHeaderLayout.visibility = View.VISIBLE
                    requireBinding.exploredEmptyLayout.visibility = View.VISIBLE
                    requireBinding.exploredEmptyTv.text =
                        "You haven\u2019t added to your explored destinations yet."                   }
            }

            // The bio title names the shown user for a visitor and reads "My Bio" for the owner.
            if (isOtherUser) {
                requireBinding.bioTitleTv.text = "${user.name}'s Bio"
            } else {
                requireBinding.bioTitleTv.text = "My Bio"
            }

            // A non-empty bio is shown as is. With no bio, a visitor's whole bio section is
            // hidden, and the owner gets a prompt text instead.
            if (user.about != null && user.about!!.isNotEmpty()) {
                requireBinding.bioTv.text = user.about
            } else {
                if (isOtherUser) {
                    requireBinding.bioTitleTv.visibility = View.GONE
                    requireBinding.bioEditIv.visibility = View.GONE
                    requireBinding.bioLayout.visibility = View.GONE
                } else {
                    requireBinding.bioTv.text = "write a short bio"
                }
            }

            // Visitor texts use the user's name and third-person labels. All edit and add icons
            // are hidden here, after the list sections, so an edit icon those sections made
            // visible is hidden again. The owner branch sets only texts and leaves icon visibility
            // as set earlier.
            if (isOtherUser) {
                requireBinding.workTv.text = "Works as: ${user.work}"
                requireBinding.aboutTitleTv.text = "Know About ${user.name}"
                requireBinding.genderTv.text = "Identifies as ${user.gender}"
                requireBinding.pronounTv.text = "Pronouns: ${user.pronoun}"
                requireBinding.wentToTv.text = "Went to ${user.wentTo}"
                requireBinding.interestsEditIv.visibility = View.GONE
                requireBinding.interestsAddIv.visibility = View.GONE
                requireBinding.exploredAddIv.visibility = View.GONE
                requireBinding.exploredEditIv.visibility = View.GONE
                requireBinding.bucketEditIv.visibility = View.GONE
                requireBinding.bucketAddIv.visibility = View.GONE
                requireBinding.editAboutIv.visibility = View.GONE
                requireBinding.bioEditIv.visibility = View.GONE
            } else {
                requireBinding.workTv.text = "Work as: ${user.work}"
                requireBinding.aboutTitleTv.text = "About Me"
                requireBinding.wentToTv.text = "Went to ${user.wentTo}"
                requireBinding.genderTv.text = "Identifies as ${user.gender}"
                requireBinding.pronounTv.text = "My Pronouns: ${user.pronoun}"
            }
        }
    }

    companion object {
        /**
         * The About page of the profile pager, showing user until the activity's view model has
         * loaded the profile.
         */
        fun newInstance(user: User?, isOtherUser: Boolean, countryList: CountryList?): UserInfoFragment =
            UserInfoFragment().apply {
                // "user" is read back in onViewCreated as the fallback when the view model has no
                // profile yet.
                arguments = Bundle().apply {
                    putSerializable("user", user)
                    putBoolean("isOtherUser", isOtherUser)
                    putSerializable("countryList", countryList)
                }
            }
    }
}
