/*
 * Hosts StaysSearchFragment in fragment_container_view. Any "noti" Intent extra is passed on to
 * the fragment as its "url" argument. Before that, the window is set to draw system bar
 * backgrounds, keep the keyboard hidden on entry and watch touches outside it.
 */
package com.soltelin.gaffl.stays

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.soltelin.gaffl.R

class StaysFlightsContainerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stays_flights_container)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        // Passing the same value as flag and mask sets only this bit, so
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS stays on.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        );
        var staysSearchFragment: Fragment = StaysSearchFragment()
        val url = intent.getStringExtra("noti")
        // With no noti extra, the fragment gets no arguments bundle at all.
        if (url != null) {
            var bundle = Bundle().apply {
                putString("url", url)
            }
            staysSearchFragment.arguments = bundle
        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.fragment_container_view, staysSearchFragment)
        transaction.commit()
    }
}
