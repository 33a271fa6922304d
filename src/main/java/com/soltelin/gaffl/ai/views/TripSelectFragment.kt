/*
 * Lets the user add an activity, described by the "desc" argument, to a trip. There are three ways
 * to do it: pick an existing trip from the session, pick a "start_trip" entry by its title, or
 * type a new trip title into a form. Every path calls AiChatHelper.postTripActivity. Its callback
 * shows a confirmation dialog anchored to the bottom of the screen, which closes itself after a
 * delay, and then calls listener.onSuccess(true). Arguments are read as "title" in onCreate and as
 * "session" and "desc" in onViewCreated.
 */
package com.soltelin.gaffl.ai.views

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.adapter.TripAdapter
import com.soltelin.gaffl.ai.model.ChatSessions
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.ai.model.TripActivity
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.AiTripSelectFragmentBinding

class TripSelectFragment:Fragment(),TripAdapter.OnTripClickListener {
    /** The category screen that opened this one; both sit in the sheet's child manager. */
    private lateinit var listener: TripAddListener
    private var _binding: AiTripSelectFragmentBinding? = null
    private val binding get() = checkNotNull(_binding)
    /**
     * Both strings come from arguments through toString on a nullable value, so a missing argument
     * becomes the text "null".
     */
    private var desc:String=""
    private var title:String=""
    private var session:ChatSessions?=null
    private lateinit var aiTripListAdapter: TripAdapter
    private lateinit var layoutManager: LinearLayoutManager

    interface TripAddListener{
        fun onSuccess(s:Boolean)
    }

    private fun onTripSelectBackClicked(view: View) {
        parentFragmentManager.popBackStack("trip_select",FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showNewTripForm(binding: AiTripSelectFragmentBinding, v: View) {
        binding.apply {
            tripCreateView.visibility=View.VISIBLE
            startTripCard.visibility=View.GONE

        }
    }

    private fun onCreateTrip(binding: AiTripSelectFragmentBinding, view: View) {
        binding.apply {
            val title=titleInput.text.toString()
            // The local title is the typed new trip name and the qualified title is the activity
            // name; no Trip is passed, which sends this as a new trip.
            AiChatHelper.instance.postTripActivity(desc,title,this@TripSelectFragment.title,null){
                onActivityAdded(title,it)
            }
        }

    }

    private fun onActivityAdded(title: String, tripActivity: TripActivity) {
        // The typed trip name and the activity name are both highlighted in the confirmation
        // dialog.
        showAnimatedDialog(title,this@TripSelectFragment.title)
        listener.onSuccess(true)
    }
    private fun onActivityAddedByTitle(title: String, tripActivity: TripActivity) {
        showAnimatedDialog(title,this@TripSelectFragment.title)
        listener.onSuccess(true)
    }

    private fun onTripAdded(trip: Trip, tripActivity: TripActivity) {
        // An existing trip is confirmed using its own title as the trip name.
        showAnimatedDialog(trip.title,title)
        listener.onSuccess(true)
    }

    override fun onTripClick(trip: Trip, position: Int) {
        // "start_trip" entries are sent by title with a null Trip, the same way the new-trip form
        // sends them; every other entry sends the Trip object with a null title.
        if(trip.tripType=="start_trip"){
            val title=trip.title
            AiChatHelper.instance.postTripActivity(desc,title,this@TripSelectFragment.title,null){
                onActivityAddedByTitle(title,it)
            }

        }
        else{
            AiChatHelper.instance.postTripActivity(desc,null,this@TripSelectFragment.title,trip){
                onTripAdded(trip,it)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // first throws NoSuchElementException unless a fragment implementing TripAddListener is
        // already in the parent manager when this screen is created.
        listener = parentFragmentManager.fragments.first { it is TripAddListener } as TripAddListener
        title=arguments?.getString("title").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding= AiTripSelectFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            session=arguments?.let {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                    it.getSerializable("session",ChatSessions::class.java)
                }
                else
                    it.getSerializable("session") as? ChatSessions

            }
            desc=arguments?.getString("desc").toString()

            // For the title "Museum visit" this gives "Add this Museum visit to your trips.", and
            // the span covers the first occurrence of the title in that sentence.
            val tripnotification = "Add this "+ this@TripSelectFragment.title +" to your trips."
            val tripspannable = SpannableString(tripnotification)
            tripspannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorGafflRed)),
                tripnotification.indexOf(this@TripSelectFragment.title), tripnotification.indexOf(this@TripSelectFragment.title) + this@TripSelectFragment.title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.title.text = tripspannable
            // The existing-trips card and the "or" banner appear only when the session's trip list
            // is non-null and non-empty; a null session counts as having no trips.
            if(session?.trips!=null){
                if(session?.trips!!.isNotEmpty()){
                    binding.existingTripsCard.visibility=View.VISIBLE
                    binding.orBanner.visibility=View.VISIBLE
                }
                else{
                    binding.existingTripsCard.visibility=View.GONE
                    binding.orBanner.visibility=View.GONE
                }
            }
            else{
                binding.existingTripsCard.visibility=View.GONE
                binding.orBanner.visibility=View.GONE
            }

            exitButton.setOnClickListener {
                onTripSelectBackClicked(it)
            }
            // The list and its adapter are set up only when trips exist, so aiTripListAdapter
            // stays uninitialised otherwise.
            if(session?.trips!=null){
                layoutManager = LinearLayoutManager(requireContext())
                binding.tripList.layoutManager = layoutManager

                aiTripListAdapter = TripAdapter(this@TripSelectFragment)
                binding.tripList.itemAnimator = DefaultItemAnimator()
                (binding.tripList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                binding.tripList.setHasFixedSize(true)
                binding.tripList.adapter = aiTripListAdapter
                val recycledViewPool: RecycledViewPool = binding.tripList.getRecycledViewPool()
                // Sizes the view-type-0 pool to the number of trips so that every row can be
                // recycled.
                recycledViewPool.setMaxRecycledViews( 0, session?.trips!!.size)
                // Clearing before adding ensures the adapter holds exactly this session's trips.
                aiTripListAdapter.clearTrips()
                aiTripListAdapter.addTrips(session?.trips!!)
            }
            startTripCard.setOnClickListener {
                // this@apply is the binding itself, which is passed on so the form views can be
                // switched.
                showNewTripForm(this@apply,it)
            }
            createButton.setOnClickListener {
                onCreateTrip(this@apply,it)
            }

        }
    }
    /**
     * Created on the main looper so the delayed dismissal runs on the UI thread.
     */
    private val handler = Handler( Looper.getMainLooper())
    private fun showAnimatedDialog(title:String,tripTitle:String) {
        // The post callback may arrive after the fragment is detached, and requireContext would
        // throw at that point.
        if (!isAdded) return
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_activity_adding_success)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(true)

        // Set dialog width and position
        val layoutParams = WindowManager.LayoutParams().apply {
            // copyFrom keeps the window's existing attributes; only width, height and gravity
            // change, which gives a full-width strip at the bottom of the screen.
            copyFrom(dialog.window!!.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        dialog.window!!.attributes = layoutParams
        // With the title "Museum" and the trip title "Paris", both words are colored; each span
        // starts at the first indexOf match.
        val yesNotification = "Your $title has been updated and the item has been added to your $tripTitle"
        val yesSpannable = SpannableString(yesNotification)
        yesSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorGafflRed)),
            yesNotification.indexOf(title), yesNotification.indexOf(title) + title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        yesSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorGafflRed)),
            yesNotification.indexOf(tripTitle), yesNotification.indexOf(tripTitle) + tripTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView: TextView = dialog.findViewById(R.id.textv)
        textView.text = yesSpannable
        dialog.show()
        // The handler keeps a reference to the dialog until the delay runs out, even if the user
        // has already closed it by cancelling.
        handler.postDelayed({ dismissDialog(dialog) }, 4000) // 4 seconds delay

    }
    private fun dismissDialog(dialog: Dialog) {


        dialog.dismiss()
    }
}
