/*
 * Runs a first-use tour on HomeActivity: a modal prompt, then a chain of ten tooltips over the
 * home screen and, for entry 3, four more over the AI shortcuts. Each step's tooltip comes from
 * TooltipBuilder and is filled in through its title, steps, continue_btn and skip_now views. Its
 * click handlers dismiss it and build the next step, so the chain lives only in these listeners
 * and the class keeps no fields. The entry value is passed along unchanged and is read only while
 * step 10 is built and clicked. The tooltip builders cast the context to HomeActivity, so every
 * tooltip step needs that activity.
 */
package com.soltelin.gaffl.walkme

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.textview.MaterialTextView
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

/**
 * The walkMeTour argument threaded through the private handlers is always this same instance,
 * passed as this from showPromptDialog, showDiscoverTooltip and showSearchTooltip.
 */
class WalkMeTour {

    //region Prompt tooltips
    fun showPromptDialog(entry: Int, context: Context, apiCallback: BooleanCallback) {
        // The walkme_prompt layout must contain a Button continue_btn and a TextView skip_now,
        // because both lookups below are assigned to non-null types.
        val dialog = Dialog(context, R.style.CustomDialog)
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the next one.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.walkme_prompt)
        // With both cancel paths off, the back key and outside taps leave the dialog open; in this
        // code only its two buttons close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Full width and content height; the transparent background below lets the layout draw its
        // own shape.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Gravity is set on the window's attributes, and the reassignment after the dim settings
        // applies it, which centres the dialog over a 50% dim.
        val wmlp: WindowManager.LayoutParams = dialog.window!!.attributes
        wmlp.gravity = Gravity.CENTER
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setDimAmount(0.5f)
        dialog.window!!.attributes = wmlp
        val continue_btn: Button = dialog.findViewById(R.id.continue_btn)
        // Continue closes the dialog, reports true and starts step 1 with the same entry.
        continue_btn.setOnClickListener { onPromptContinue(dialog, apiCallback, this, context, entry, it) }
        val skip_now: TextView = dialog.findViewById(R.id.skip_now)
        // Skip closes the dialog and reports false; no tooltip follows.
        skip_now.setOnClickListener { onPromptSkip(dialog, apiCallback, it) }

        dialog.show()
    }
    //endregion

    //region Discover tooltips
    fun showDiscoverTooltip(context: Context, entry: Int) {
        // Gravity.TOP places the tooltip above its anchor; steps 1 to 5 use TOP and steps 6 to 10
        // use BOTTOM.
        val discoverTooltip =
            TooltipBuilder.buildHomeTooltip(
                context,
                R.id.navigation_find_trips,
                R.string.discover,
                Gravity.TOP
            )
        (discoverTooltip.findViewById<View>(R.id.title) as TextView).text = "Easy Navigation with Discover"
        (discoverTooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 1/10"
        // Each handler gets the tooltip itself so it can test isShowing() and dismiss it; the
        // clicked view is passed in but never read by any handler.
        discoverTooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onDiscoverContinue(discoverTooltip, context, this, entry, it) }
        discoverTooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onDiscoverSkip(discoverTooltip, it) }
        discoverTooltip.show()
    }
    //endregion

    //region Discover listeners
    private fun onPromptContinue(
        dialog: Dialog,
        apiCallback: BooleanCallback,
        walkMeTour: WalkMeTour,
        context: Context,
        entry: Int,
        view: View
    ) {
        // Order is dismiss, report true, then show step 1, so the callback runs before the first
        // tooltip appears.
        dialog.dismiss()
        apiCallback.onChanged(true)
        walkMeTour.showDiscoverTooltip(context, entry)
    }

    private fun onPromptSkip(dialog: Dialog, apiCallback: BooleanCallback, view: View) {
        dialog.dismiss()
        apiCallback.onChanged(false)
    }

    private fun onDiscoverContinue(discoverTp: SimpleTooltip, context: Context, walkMeTour: WalkMeTour, entry: Int, view: View) {
        // The next step is built only when tp.isShowing() returns true; otherwise the click does nothing.
        if (discoverTp.isShowing()) {
            discoverTp.dismiss()
            // Step 2 anchors on navigation_start_trip and is wired the same way: continue leads on
            // to step 3, skip only dismisses.
            TooltipBuilder.buildHomeTooltip(context, R.id.navigation_start_trip, R.string.start_trip, Gravity.TOP).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Start A Trip"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 2/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onStartTripContinue(tooltip, context, walkMeTour, entry, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onStartTripSkip(tooltip, it) }
                tooltip.show()
            }
        }
    }

    /**
     * Skipping at step 1 or 2 only calls dismiss(). From step 3 onward, skip also opens the unlimited
     * plans screen.
     */
    private fun onDiscoverSkip(discoverTp: SimpleTooltip, view: View) {
        discoverTp.dismiss()

    }

    /**
     * Builds step 3 on navigation_likes, guarded by isShowing() like the step before it.
     */
    private fun onStartTripContinue(tp: SimpleTooltip, context: Context, walkMeTour: WalkMeTour, entry: Int, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
            TooltipBuilder.buildHomeTooltip(context, R.id.navigation_likes, R.string.likes, Gravity.TOP).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "See Who Liked You"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 3/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onLikesContinue(tooltip, context, walkMeTour, entry, it) }
                // From this step on, skip handlers receive the context because they call
                // openUnlimitedPlans on HomeActivity.
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onLikesSkip(tooltip, context, it) }
                tooltip.show()
            }
        }

    }

    private fun onStartTripSkip(tp: SimpleTooltip, view: View) {
        tp.dismiss()
    }

    /**
     * Builds step 4 on navigation_msg, whose skip handler is onMessagesSkip.
     */
    private fun onLikesContinue(tp: SimpleTooltip, context: Context, walkMeTour: WalkMeTour, entry: Int, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
            TooltipBuilder.buildHomeTooltip(context, R.id.navigation_msg, R.string.connection, Gravity.TOP).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Manage Your Connections"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 4/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onMessagesContinue(tooltip, context, walkMeTour, entry, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onMessagesSkip(tooltip, context, it) }
                tooltip.show()
            }
        }
    }

    /**
     * Dismisses first, then opens the plans screen; the tour does not resume afterwards.
     */
    private fun onLikesSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    /**
     * Builds step 5 on navigation_views, the last step that uses Gravity.TOP.
     */
    private fun onMessagesContinue(tp: SimpleTooltip, context: Context, walkMeTour: WalkMeTour, entry: Int, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
            TooltipBuilder.buildHomeTooltip(context, R.id.navigation_views, R.string.views, Gravity.TOP).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "See Who Viewed You"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 5/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onViewsContinue(tooltip, walkMeTour, context, entry, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onViewsSkip(tooltip, context, it) }
                tooltip.show()
            }
        }
    }

    /**
     * Step 6 is built in showSearchTooltip, which passes this on as walkMeTour for steps 7 to 10.
     */
    private fun onViewsContinue(tp: SimpleTooltip, walkMeTour: WalkMeTour, context: Context, entry: Int, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
            walkMeTour.showSearchTooltip(context, entry)
        }
    }

    private fun onViewsSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    private fun onMessagesSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    //endregion
    //region Search Tooltips

    private fun showSearchTooltip(context: Context, entry: Int) {
        // Step 6 anchors on search_text below it instead of on a navigation item.
        val searchTooltip =
            TooltipBuilder.buildHomeTooltip(
                context,
                R.id.search_text,
                R.string.search,
                Gravity.BOTTOM
            )
        (searchTooltip.findViewById<View>(R.id.title) as TextView).text = "Explore Destinations"
        (searchTooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 6/10"
        // Same wiring as in showDiscoverTooltip: continue leads to step 7 on btn_filter, skip
        // opens the plans screen.
        searchTooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onSearchContinue(searchTooltip, context, entry, this, it) }
        searchTooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onSearchSkip(searchTooltip, context, it) }
        searchTooltip.show()
    }

    private fun onSearchContinue(
        tp: SimpleTooltip,
        context: Context,
        entry: Int,
        walkMeTour: WalkMeTour,
        view: View
    ) {
        if (tp.isShowing()) {
            tp.dismiss()
            // Step 7 anchors on btn_filter; its continue handler builds step 8.
            TooltipBuilder.buildHomeTooltip(context, R.id.btn_filter, R.string.filters, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Refine Your Search with Handy Filters"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 7/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onFilterContinue(tooltip, context, entry, walkMeTour, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onFilterSkip(tooltip, context, it) }
                tooltip.show()
            }
        }
    }

    private fun onSearchSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    private fun onFilterContinue(tp: SimpleTooltip, context: Context, entry: Int, walkMeTour: WalkMeTour, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
            // Step 8 anchors on btn_trip; its continue handler builds step 9.
            TooltipBuilder.buildHomeTooltip(context, R.id.btn_trip, R.string.trips_btn, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Discover Exciting Trips"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 8/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onTripsContinue(tooltip, context, entry, walkMeTour, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onTripsSkip(tooltip, context, it) }
                tooltip.show()
            }
        }
    }

    private fun onFilterSkip(tp: SimpleTooltip, context: Context, view: View){
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()

    }

    private fun onTripsContinue(
        tp: SimpleTooltip,
        context: Context,
        entry: Int,
        walkMeTour: WalkMeTour,
        view: View
    ) {
        if (tp.isShowing()) {
            tp.dismiss()

            // Step 9 anchors on btn_local; its continue handler scrolls the button row before it
            // builds step 10.
            TooltipBuilder.buildHomeTooltip(context, R.id.btn_local, R.string.locals, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Meet Friendly Locals"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 9/10"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onLocalContinue(tooltip, context, entry, walkMeTour, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onLocalSkip(tooltip, context, it) }
                tooltip.show()
            }
        }
    }

    private fun onTripsSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    private fun onLocalContinue(tp: SimpleTooltip, context: Context, entry: Int, walkMeTour: WalkMeTour, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
            // The context is cast to HomeActivity here, and the mainButtonLayout view must be a
            // HorizontalScrollView.
            val scrollView =
                (context as HomeActivity).findViewById<HorizontalScrollView>(R.id.mainButtonLayout)
            // Scrolls the row to x = 300 px, y = 0, before step 10 is anchored to btn_nearby;
            // smoothScrollTo animates, so the scroll may still be moving when the tooltip appears.
            scrollView.smoothScrollTo(300, 0)
            TooltipBuilder.buildHomeTooltip(context, R.id.btn_nearby, R.string.nearby, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Connect with Nearby Travelers and Locals"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 10/10"
                // With entry 3, skip_now stays visible and continue goes on to the AI steps. With
                // any other entry, for example 1, skip_now is INVISIBLE and step 10 is the last
                // one; the skip listener below is set in both cases.
                if (entry != 3) (tooltip.findViewById<View>(R.id.skip_now) as MaterialTextView).visibility =
                    View.INVISIBLE

                (tooltip.findViewById<View>(R.id.continue_btn) as Button).setOnClickListener { onNearbyContinue(tooltip, entry, walkMeTour, context, it) }
                (tooltip.findViewById<View>(R.id.skip_now) as MaterialTextView).setOnClickListener { onNearbySkip(tooltip, context, it) }
                tooltip.show()
            }
        }
    }

    private fun onLocalSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    private fun onNearbyContinue(tp: SimpleTooltip, entry: Int, walkMeTour: WalkMeTour, context: Context, view: View) {
        if (tp.isShowing()) {
            // Dismissed before branching, so the AI tour starts only after step 10 is gone.
            tp.dismiss()
            // Entry 3 goes on to the four AI steps. Any other entry only changes the text of
            // continue_btn on tp to "Done" after dismiss() has been called on it.
            if (entry == 3) walkMeTour.showAiTooltip(context)
            else (tp.findViewById<View>(R.id.continue_btn) as Button).setText("Done")
        }
    }

    private fun onNearbySkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()

    }

    //endregion
    //region Ai Tooltips

    fun showAiTooltip(context: Context) {
        // Starts the four AI steps with buildPopupTooltip on image_ai; it is public and takes no
        // entry, so it can also be called on its own, without the home steps.
        TooltipBuilder.buildPopupTooltip(context, R.id.image_ai, R.string.ai, Gravity.BOTTOM).also { tooltip ->
            (tooltip.findViewById<View>(R.id.title) as TextView).text = "Plan & Build Your Trip With AI"
            (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 1/4"
            // The AI handlers take no walkMeTour or entry, because the AI chain never branches.
            tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onAiContinue(tooltip, context, it) }
            tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onAiSkip(tooltip, context, it) }
            tooltip.show()
        }
    }

    private fun onAiContinue(tp: SimpleTooltip, context: Context, view: View) {
        if (tp.isShowing()) {
            // Unlike the home steps, the next AI tooltip is built before dismiss() is called on the
            // current one.
            TooltipBuilder.buildPopupTooltip(context, R.id.image_stays, R.string.stays, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Unlock Amazing Hotel Deals"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 2/4"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onStaysContinue(tooltip, context, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onStaysSkip(tooltip, context, it) }
                tooltip.show()
            }
            // Dismissed only after the next tooltip's show(), so two tooltips exist together for a
            // moment.
            tp.dismiss()
        }
    }

    private fun onAiSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    private fun onStaysContinue(tp: SimpleTooltip, context: Context, view: View) {
        if (tp.isShowing()) {
            // Step 3 of 4 anchors on image_flights and follows the same build, show, then dismiss
            // order as onAiContinue.
            TooltipBuilder.buildPopupTooltip(context, R.id.image_flights, R.string.flights, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Book Flights"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 3/4"
                tooltip.findViewById<View>(R.id.continue_btn).setOnClickListener { onFlightsContinue(tooltip, context, it) }
                tooltip.findViewById<View>(R.id.skip_now).setOnClickListener { onFlightsSkip(tooltip, context, it) }
                tooltip.show()
            }
            // Closes step 2 only after step 3 is showing.
            tp.dismiss()
        }
    }

    private fun onStaysSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }

    private fun onFlightsContinue(tp: SimpleTooltip, context: Context, view: View) {
        if (tp.isShowing()) {
            // The final step relabels continue_btn to Finish and hides skip_now, so continue is
            // the visible way out.
            TooltipBuilder.buildPopupTooltip(context, R.id.image_trips, R.string.my_trips, Gravity.BOTTOM).also { tooltip ->
                (tooltip.findViewById<View>(R.id.continue_btn) as Button).text = "Finish"
                (tooltip.findViewById<View>(R.id.steps) as TextView).text = "Step 4/4"
                (tooltip.findViewById<View>(R.id.title) as TextView).text = "Your Trips"
                (tooltip.findViewById<View>(R.id.skip_now) as MaterialTextView).visibility = View.INVISIBLE
                (tooltip.findViewById<View>(R.id.continue_btn) as Button).setOnClickListener { onMyTripsContinue(tooltip, it) }
                (tooltip.findViewById<View>(R.id.skip_now) as MaterialTextView).setOnClickListener { onMyTripsSkip(tooltip, context, it) }
                tooltip.show()
            }
            // Closes step 3 after the final step has been shown.
            tp.dismiss()
        }
    }

    private fun onFlightsSkip(tp: SimpleTooltip, context: Context, view: View) {
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()

    }

    /**
     * Ends the AI tour: it only dismisses, with no callback and no next step.
     */
    private fun onMyTripsContinue(tp: SimpleTooltip, view: View) {
        if (tp.isShowing()) {
            tp.dismiss()
        }
    }

    private fun onMyTripsSkip(tp: SimpleTooltip, context: Context, view: View) {
        // Opens the plans screen like the other skip handlers.
        tp.dismiss()
        (context as HomeActivity).openUnlimitedPlans()
    }
    //endregion

}
