/*
 * Opens the trip-planning flow and picks its first screen from the "action" extra. "create" and
 * "ai" open a trip-type screen, with "ai" also loading a plan in the background first. "edit"
 * opens the trip overview. The draft id, plan id or slug is passed on to that screen as fragment
 * arguments. A completion flag from the shared plan view model turns the activity result into
 * RESULT_OK once the flow reports completion.
 */
package com.soltelin.gaffl.trip

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.soltelin.gaffl.R
import com.soltelin.gaffl.tools.findLifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartTripActivity : HiltTripActivity() {

    private var planId: Int = 0
    private var slug: String? = null
    private var action: String? = null
    private var draftId: Int = 0
    private val planViewModel by viewModels<PlanViewModel>()

    /**
     * A false value leaves the current result as it is, so completion can only move the result
     * toward RESULT_OK.
     */
    private fun setResultOk(complete: Boolean) {
        if (complete) {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_trip)


        planId = intent.getIntExtra("plan_id", 0)
        slug = intent.getStringExtra("slug")
        action = intent.getStringExtra("action") // create, edit, or ai
        draftId = intent.getIntExtra("draft_id", 0)


        // If no lifecycle owner is found, no observer is registered and the result is never set to
        // OK by this activity.
        val lifeCycleOwner = this.findLifecycleOwner()
        lifeCycleOwner?.let {
            planViewModel.getMutableCompleted().observe(it) {
                setResultOk(it)
            }
        }



        // An action other than the three handled here adds no fragment, leaving the container
        // empty.
        when (action) {
            "create" -> {
                // Each branch adds its fragment only on first creation; after recreation the
                // fragment manager restores the existing one, and adding another would stack
                // duplicates.
                if (savedInstanceState == null) {
                    val planTypeFragment = PlanTypeFragment()
                    val args = Bundle().apply {
                        putInt("draft_id", draftId)
                        putString("action", action)
                    }
                    planTypeFragment.arguments = args
                    supportFragmentManager.beginTransaction().replace(R.id.containerrr, planTypeFragment, "trip_type")
                        .commit()
                }
            }


            "ai" -> {
                if (savedInstanceState == null) {

                    // The load runs on the IO dispatcher in the view model's scope, so it does not
                    // block the main thread and is cancelled when the view model is cleared; the
                    // fragment is committed without waiting for it.
                    planViewModel.viewModelScope.launch(Dispatchers.IO) {
                        planViewModel.loadPlan()
                    }

                    val planTypeFragment = PlanTypeFragment()
                    val args = Bundle().apply {
                        putInt("plan_id", planId)
                        putString("action", action)
                    }

                    planTypeFragment.arguments = args
                    supportFragmentManager.beginTransaction().replace(R.id.containerrr, planTypeFragment, "trip_type")
                        .commit()
                }
            }

            "edit" -> {
                if (savedInstanceState == null) {
                val tripOverview = TripOverviewFragment()
                val args = Bundle().apply {
                    // `putString` returns Unit, not null, so the plan id is stored only when no
                    // slug was supplied.
                    slug?.let {
                        putString("slug", it)
                    } ?: putInt("plan_id", planId)
                    putString("action", action)

                }
                tripOverview.arguments = args

                supportFragmentManager.beginTransaction().replace( R.id.containerrr, tripOverview, "overview")
                    .commit()
                }

            }
        }
    }
}
