/*
 * Shows the user's trips in a RecyclerView, fetched over Retrofit with credentials read from
 * shared preferences. onCreate sets up the view and analytics, then calls loadTrips. loadTrips'
 * async callback does one of three things: it hands the parsed MyTrips to showTrips, it clears
 * stored credentials and opens AuthActivity on a 401, or it shows a failure toast. The add button
 * and the adapter's click callback both launch screens through tripLauncher. An OK result from any
 * of them shows a review notice and calls loadTrips again, so the list is rebuilt each time.
 */
package com.soltelin.gaffl.trip

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.ActivityMyTripsBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.adapter.MyTripsAdapter
import com.soltelin.gaffl.stays.pojo.MyTrips
import com.soltelin.gaffl.stays.service.TripService
import com.soltelin.gaffl.tools.PreferenceHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTripsActivity : AppCompatActivity() {

    private var isLoading = false
    private lateinit var prefs: SharedPreferences
    private lateinit var binding: ActivityMyTripsBinding
    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires. It serves both the create flow and every Intent the adapter
     * hands back.
     */
    private val tripLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                .setTitle("Notice")
                .setMessage("Your Trip is currently in review. You will receive a " + "message in the app when your trip is approved by the Trips Team.")
                .setPositiveButton("Ok") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
            // Reloads so a trip just submitted appears, with the notice dialog shown over the
            // refreshed list.
            loadTrips()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Logs a SCREEN_VIEW event tagged with this screen's name each time the activity is
        // created, including after a configuration change.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "GAFFL | Your Trips")
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        // prefs must be assigned before loadTrips, which reads the username and email token from
        // it.
        prefs = PreferenceHelper.getPref()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager

        loadTrips()

        binding.backButton.setOnClickListener { finish() }

        binding.ibAddTrip.setOnClickListener {
            val startTripIntent = Intent(this, StartTripActivity::class.java)
            startTripIntent.putExtra("action", "create")
            tripLauncher.launch(startTripIntent)
        }
    }

    private fun loadTrips() {
        isLoading = true
        binding.pbar2.visibility = View.VISIBLE
        binding.pbar2.isIndeterminate = true
        // A new service is created on every load. enqueue runs the request in the background and,
        // on Android, delivers both callbacks on the main thread, so they may touch views
        // directly.
        val apiService: TripService =
            RetrofitClient.getClient(MyApp.getInstance())
                .create(TripService::class.java)
        // Missing preference keys fall back to "default_token" for both the username and the
        // token.
        val call: Call<MyTrips> = apiService.loadTrips(
            prefs.getString("username", "default_token"),
            prefs.getString("email_token", "default_token")
        )
        call.enqueue(object : Callback<MyTrips> {
            override fun onResponse(call: Call<MyTrips>, response: Response<MyTrips>) {
                // The spinner is hidden for every HTTP response, before the status code is
                // examined. Codes other than 200 and 401 get no further handling.
                binding.pbar2.visibility = View.GONE
                if (response.code() == 200) {
                    // A 200 with an empty body leaves the current list as it was.
                    if (response.body() != null) {
                        isLoading = false
                        showTrips(response.body()!!)
                    }
                } else if (response.code() == 401) {
                    isLoading = false
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Please Re-login!", Toast.LENGTH_SHORT).show()
                    // Blanks the stored token, username and password and marks the token as
                    // absent, so no old credentials remain for later requests.
                    prefs.edit().putBoolean("isEmailTokenExist", false)
                        .putString("email_token", "").putString("username", "")
                        .putString("password", "").apply()
                    // Opens AuthActivity with the frgToLoad extra; this activity is not finished
                    // here.
                    startActivity(
                        Intent(
                            this@MyTripsActivity,
                            AuthActivity::class.java
                        ).putExtra("frgToLoad", 126)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }

            override fun onFailure(call: Call<MyTrips>, t: Throwable) {
                isLoading = false
                binding.pbar2.visibility = View.GONE
                // Prints the error to standard output and asks the user to reload; the list from
                // any earlier load stays on screen.
                println(t.toString())
                Toast.makeText(
                    FacebookSdk.getApplicationContext(),
                    "Data loading failed. " + "Please reload",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun showTrips(myTrips: MyTrips) {
        val itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        // aiTrips come first, then trips. For example, 2 aiTrips and 3 trips give 5 items, with
        // the aiTrips at positions 0 and 1. A null or empty aiTrips gives just the trips.
        val tripItems: MutableList<Any> = ArrayList()
        if (myTrips.aiTrips != null && myTrips.aiTrips.size > 0) {
            tripItems.addAll(myTrips.aiTrips)
            tripItems.addAll(myTrips.trips)
        } else {
            tripItems.addAll(myTrips.trips)
        }
        // The empty-state text shows only when both lists together are empty.
        if (tripItems.size == 0) binding.tvNoTrips.visibility =
            View.VISIBLE else binding.tvNoTrips.visibility = View.GONE
        // A new adapter replaces the old one on every load. Its clicks come back as Intents
        // launched through tripLauncher, so their OK results also trigger a reload.
        val myTripsAdapter = MyTripsAdapter(tripItems) { intent: Intent ->
            tripLauncher.launch(
                intent
            )
        }
        binding.recyclerView.itemAnimator = itemAnimator
        myTripsAdapter.notifyItemRangeInserted(0, myTrips.trips.size)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = myTripsAdapter
        binding.recyclerView.setItemViewCacheSize(10)
    }
}
