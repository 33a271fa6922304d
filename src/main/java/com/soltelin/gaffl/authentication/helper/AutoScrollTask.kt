package com.soltelin.gaffl.authentication.helper

import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import java.util.TimerTask

class AutoScrollTask(
    private val viewPager: ViewPager,
    private val introTitle: ArrayList<String>
) : TimerTask() {
    override fun run() {
        // Moves to the next page on the main thread, wrapping around after the last one
        Handler(Looper.getMainLooper()).post {
            // Wraps by the title count, which must equal the adapter's page count. With 5 titles,
            // page 3 moves to 4 and page 4 goes back to 0.
            if (viewPager.currentItem < introTitle.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                viewPager.currentItem = 0
            }
        }
    }
}
