/*
 * Shows the intro screen: a ViewPager of five slides with a page indicator and a scale transform,
 * advanced by a Timer-driven AutoScrollTask, plus buttons that swap in the login or signup
 * fragment. onViewCreated fills the three parallel slide lists first and then sets up the window
 * and slider, so the lateinit lists exist before the adapter and task read them. A timer is
 * created for each view and is cancelled in onDestroyView, which also clears the binding.
 */
package com.soltelin.gaffl.authentication.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.adapter.IntroPagerAdapter
import com.soltelin.gaffl.authentication.helper.AutoScrollTask
import com.soltelin.gaffl.authentication.helper.ScalePageTransformer
import com.soltelin.gaffl.databinding.AuthFragmentBinding
import java.util.Timer

class OnboardingFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingFragment()
    }

    private var _binding: AuthFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span makes the !!
     * throw.
     */
    private val binding: AuthFragmentBinding get() = _binding!!


    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept so onDestroyView can stop the scrolling; otherwise the timer thread would keep posting
     * page changes to a ViewPager whose view is gone.
     */
    private var autoScrollTimer: Timer? = null

    private lateinit var introTitle: ArrayList<String>
    private lateinit var introDescription: ArrayList<String>
    private lateinit var iconList: ArrayList<Int>

    private fun configureWindow() {
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        (activity as? AuthActivity)?.applyImmersiveMode(requireActivity().window)
    }

    fun replaceFragment(fragment: Fragment?) {
        // Skips the transaction when the fragment has no view or is detached, since
        // requireActivity would otherwise throw.
        if (view == null || activity == null) return

        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter_right_to_left, 0)
            remove(newInstance())
            // fragment must be non-null or the !! throws, and addToBackStack lets the back button
            // return to this intro screen.
            replace(R.id.container, fragment!!)
            addToBackStack(null)
            commit()
        }
    }

    private fun onLoginClick(view: View) = replaceFragment(LoginChoiceFragment())

    private fun onSecondaryClick(view: View) = replaceFragment(SignupIntroFragment())

    private fun setupIntroSlider() {
        val vp = binding.viewPager
        vp.adapter = IntroPagerAdapter(requireContext(), iconList, introTitle, introDescription)

        binding.indicator.setupWithViewPager(vp, true)
        vp.setPageTransformer(true, ScalePageTransformer())
        vp.setScrollBarFadeDuration(2)

        // Starts sliding after 4 seconds, then every 6 seconds
        val autoScrollTask = AutoScrollTask(binding.viewPager, introTitle)
        val timer = Timer()
        autoScrollTimer = timer
        // With five titles the task moves pages 0→1→2→3→4 and then back to 0, one step every six
        // seconds.
        timer.scheduleAtFixedRate(autoScrollTask, 4000, 6000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AuthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three lists are parallel: index i of each one describes slide i, so entries must be
        // added or removed together.
        iconList = arrayListOf(
            R.drawable.ic_find_buddy,
            R.drawable.ic_book_a_stay,
            R.drawable.ic_book_flight,
            R.drawable.ic_manage_trips,
            R.drawable.ai_intro
        )
        introTitle = arrayListOf(
            "Find A Travel Buddy",
            "Book A Stay",
            "Book A Flight",
            "Manage My Trips",
            "Plan Your Trip With AI"
        )

        introDescription = arrayListOf(
            "Connect, Plan Trips, & Travel Together With Users From 190+ Countries",
            "Unlock Private Rates, Find The Best Deals, & Book Directly From Over 500K Properties",
            "Search & Book Flights From Over 300 Airlines Worldwide",
            "Your Travel Buddies, Itinerary, & Bookings - Keep All Your Trips In One App",
            "Get answers for all your travel queries, and plan your trips with confidence."
        )

        configureWindow()
        setupIntroSlider()

        binding.loginButton.setOnClickListener { onLoginClick(it) }
        binding.joinButton.setOnClickListener { onSecondaryClick(it) }
    }
}
