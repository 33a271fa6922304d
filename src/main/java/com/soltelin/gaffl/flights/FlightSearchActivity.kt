/*
 * Hosts the flight search screen: onCreate inflates the layout and slides a FlightsSearchFragment
 * into the container. Back finishes the activity at once. The up button goes through a nav
 * controller whose app bar setup is built on first use.
 */
package com.soltelin.gaffl.flights

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityFlightSearchBinding

/**
 * This activity is for flight search functionality
 */
class FlightSearchActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityFlightSearchBinding


    /**
     * Finishes immediately, so the fragment transaction added to the back stack is never popped
     * first.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFlightSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)


        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.blank)
            .addToBackStack(null)
            .replace(R.id.container, FlightsSearchFragment())
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_stays_search)
        // appBarConfiguration is created only here, on the first up press. Later presses reuse it.
        if (!::appBarConfiguration.isInitialized) {
            appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        }
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
