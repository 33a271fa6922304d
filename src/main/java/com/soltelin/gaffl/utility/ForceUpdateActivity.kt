package com.soltelin.gaffl.utility

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R

class ForceUpdateActivity : AppCompatActivity() {

    private var forceUpdate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)

        // Get the force_update value from the intent extras
        val intent = intent
        val extras = intent.extras
        // A missing extras bundle or a missing key both count as not forced, so the skip button is
        // shown.
        forceUpdate = extras?.getBoolean("force_update") ?: false

        val updateButton = findViewById<Button>(R.id.updateButton)
        val skipButton = findViewById<Button>(R.id.skipButton)

        // Show the skip button only when the update is not forced
        if (!forceUpdate) {
            // This branch only ever makes the skip button visible; on a forced update it keeps the
            // layout's visibility.
            skipButton.visibility = View.VISIBLE
        }

        updateButton.setOnClickListener {
            openPlayStore(it)
        }

        skipButton.setOnClickListener {
            skipUpdate(it)
        }
    }

    /**
     * Leaving out super.onBackPressed() means Back never closes this screen, so the buttons are
     * the only way out.
     */
    override fun onBackPressed() {
        // Back button is disabled on this screen
    }

    private fun openPlayStore(view: View) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.soltelin.gaffl")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.soltelin.gaffl")
                )
            )
        }

        // Close all activities of this task
        finishAffinity()
    }

    /**
     * Finishes only this activity, returning to whatever started it.
     */
    private fun skipUpdate(view: View) {
        // Close the current activity
        finish()
    }
}
