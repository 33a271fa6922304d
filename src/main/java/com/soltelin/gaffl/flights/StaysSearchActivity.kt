/*
 * Hosts a stays search screen whose toolbar serves as the action bar and follows a navigation
 * graph. onCreate wires the nav controller to the toolbar, and a floating button shows a
 * placeholder snackbar.
 */
package com.soltelin.gaffl.flights

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityStaysSearchBinding
import com.google.android.material.snackbar.Snackbar

class StaysSearchActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityStaysSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStaysSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_stays_search)
        // Built in onCreate before any up press, so onSupportNavigateUp can read this lateinit
        // field without a check. The graph's start destination counts as top level and gets no up
        // arrow.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        binding.fab.setOnClickListener { view ->
            showSnackbar(view)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_stays_search)
        // navigateUp returns false at a top-level destination, and the activity's default up
        // handling then takes over.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun showSnackbar(view: View){
        // A null listener leaves the action button hidden, so only the message text appears.
        Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
            .setAction("Action", null).show()
    }
}
