/*
 * Shows the user's trips from the server in a vertical list and lets them start a new trip or open
 * an existing one. onCreate sets up the list and calls loadTrips. loadTrips reads the username and
 * token from app preferences, sends the request and passes a 200 body to populateTrips, which
 * builds the adapter. The new-trip button and every list item share one result launcher. When a
 * launched screen returns RESULT_OK, a notice dialog appears and loadTrips runs again. A 401
 * response clears the stored login and opens AuthActivity.
 */
package com.soltelin.gaffl.stays

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.ActivityMyTripsBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.stays.adapter.TripsAdapter
import com.soltelin.gaffl.stays.pojo.MyTrips
import com.soltelin.gaffl.stays.pojo.Trip
import com.soltelin.gaffl.stays.service.StaysApi
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.trip.StartTripActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTripsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMyTripsBinding
    private lateinit var prefs: SharedPreferences
    private var loading = false
    /**
     * The launcher is registered in a property initializer so it exists before the activity
     * starts, as the Activity Result API requires. Screens opened through it and cancelled, or
     * returning any code other than RESULT_OK, cause no reload.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // back event of activity
        if (result.resultCode == RESULT_OK) {
            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                .setTitle("Notice")
                .setMessage("Your Trip is currently in review. You will receive a message in the app when your trip is approved by the Trips Team.")
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .show()
            // The reload goes through populateTrips, which sets a new adapter, so the list shows
            // the state after the launched screen's change.
            loadTrips()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // prefs must be assigned before loadTrips, which reads the username and token from it.
        prefs = PrefsHelper.getAppPreferences()

        val layoutManager = LinearLayoutManager(this)

        binding.recycler.layoutManager = layoutManager

        loadTrips()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.flNew.setOnClickListener {
            val intent = Intent(this, StartTripActivity::class.java)
            intent.putExtra("action", "create")
            // Launching through the shared launcher rather than startActivity is what brings a
            // RESULT_OK back to the notice dialog and reload above.
            launcher.launch(intent)
        }


    }
    private fun populateTrips(trips: MyTrips) {
        val animator = DefaultItemAnimator()
        // aiTrips always come first. For example, 2 aiTrips and 3 trips give 5 rows, with the AI
        // trips at positions 0 and 1. A null or empty aiTrips leaves only trips.
        var combinedList = arrayListOf<Trip>()
        val aiTrips = trips.aiTrips
        if (aiTrips != null && aiTrips.size > 0){
            combinedList.addAll(aiTrips)
            combinedList.addAll(trips.trips)
        } else {
            combinedList.addAll(trips.trips)
        }
        // The hide view is shown only when both sources are empty together.
        if (combinedList.size == 0) {
            binding.hide.visibility = View.VISIBLE
        } else {
            binding.hide.visibility = View.GONE
        }
        // Each item supplies its own Intent, which goes through the same launcher, so its result
        // comes back to this screen.
        val adapter = TripsAdapter(combinedList){
            launcher.launch(it)
        }
        binding.recycler.itemAnimator = animator
        adapter.notifyItemRangeInserted(0, trips.trips.size);
        binding.recycler.setHasFixedSize(true);

        // Each load builds and attaches a new adapter, so the list holds only the latest response
        // and nothing from earlier loads.
        binding.recycler.adapter = adapter
        binding.recycler.setItemViewCacheSize(10)
    }

    private fun loadTrips() {

        loading = true
        binding.progress.visibility = View.VISIBLE
        binding.progress.isIndeterminate = true

        val apiInterface = RetrofitClient.getClient(MyApp.getInstance()).
        create(StaysApi::class.java)

        // Both reads fall back to "default_token" when the key is missing, so the request is sent
        // even with no stored login.
        val username = prefs.getString("username", "default_token")
        val token = prefs.getString("email_token", "default_token")
        val call = apiInterface.getMyTrips(username, token)
        call.enqueue(object : Callback<MyTrips> {
            override //response came
            fun onResponse(call: Call<MyTrips?>, response: Response<MyTrips?>) {
                binding.progress.visibility = View.GONE
                // Only 200 and 401 are handled. Any other code, or a 200 with a null body, hides
                // the progress bar, leaves the list as it was and shows no message.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        loading = false
                        populateTrips(response.body()!!)
                    }
                } else if (response.code() == 401) {
                    loading = false
                    Toast.makeText(
                        FacebookSdk.getApplicationContext(),
                        "Please Re-login!",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The login flag, token, username and password are all cleared before
                    // AuthActivity opens. The next request will then send empty strings until the
                    // user logs in again.
                    prefs.edit().putBoolean("isEmailTokenExist", false)
                        .putString("email_token", "")
                        .putString("username", "")
                        .putString("password", "")
                        .apply()
                    // This screen is not finished here, so it stays on the back stack behind
                    // AuthActivity.
                    startActivity( // moves the user to AuthActivity
                        Intent(this@MyTripsActivity, AuthActivity::class.java)
                            .putExtra("frgToLoad", 126).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }

            //something went wrong
            override fun onFailure(call: Call<MyTrips?>, t: Throwable) {
                // A transport or conversion failure keeps the current list, hides the progress bar
                // and asks the user to reload.
                loading = false
                binding.progress.visibility = View.GONE

                println(t.toString())
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed. Please reload", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
