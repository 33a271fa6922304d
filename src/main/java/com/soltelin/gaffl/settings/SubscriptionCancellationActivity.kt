/*
 * Shows a subscription-cancellation screen: a closable image slider that rotates by itself, with a
 * step fragment below it chosen by membership type. onCreate inflates the binding and builds the
 * slider. It then reads the Membership and User extras and puts either FirstStepSCFragment (type
 * "paid") or CancelPlusConfirmFragment (type "plus") into the fragment container. One main-thread
 * handler schedules the slider's advance runnable: the first post comes from setup, and each page
 * selection reposts it. onDestroy empties that handler's queue. A RESULT_OK from a launched
 * activity is passed back to the caller and closes this screen.
 */
package com.soltelin.gaffl.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivitySubscriptionCancellationBinding
import com.soltelin.gaffl.payment.adapter.BannerPagerAdapter
import com.soltelin.gaffl.settings.plus.CancelPlusConfirmFragment
import com.soltelin.gaffl.settings.pojo.Membership
import com.soltelin.gaffl.settings.pojo.User
import com.soltelin.gaffl.tools.SwipeTouchListener
import com.google.android.material.tabs.TabLayout

class SubscriptionCancellationActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySubscriptionCancellationBinding
    /**
     * Bound to the main looper, so posted slider runnables run on the UI thread, where they may
     * change the pager's page.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result is forwarded; any other result keeps this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionCancellationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This flag lets the window draw the system bar backgrounds, which the navigation bar
        // color set next needs in order to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = getColor(R.color.image_background)
        setupSlider()
        binding.closeButton.setOnClickListener {
            finish()
        }

        // Both extras must be present and of these types; a missing or mismatched one makes the
        // cast throw while the activity is being created.
        val membership = intent.getSerializableExtra("membership_data") as Membership
        val userData = intent.getSerializableExtra("user_data") as User


        // Only these two type strings are handled; any other value leaves the container without a
        // fragment.
        if (membership.membershipType == "paid") {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    FirstStepSCFragment.create(
                        userData,
                        membership
                    )
                )
                .commit()
        } else if (membership.membershipType == "plus") {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    CancelPlusConfirmFragment.newInstance(
                        userData,
                        membership
                    )
                )
                .commit()
        }

    }
    override fun onDestroy() {
        // A null token matches every pending runnable and message, so the slider stops advancing
        // once the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    private fun setupSlider() {
        // The images and captions are paired by index in the adapter, so both lists must stay the
        // same length and order.
        val images = ArrayList<Int>()
        images.add(R.drawable.p_1)
        images.add(R.drawable.p_2)
        images.add(R.drawable.p_3)
        images.add(R.drawable.p_4)
        images.add(R.drawable.p_5)
        val text = ArrayList<String>()
        text.add("Jordan used Tripmate Unlimited to find travelers and hike in Banff National Park together.")
        text.add("Mira met new friends on Tripmate and they explored hot springs together in Iceland.")
        text.add("Lena & Tom used Tripmate Unlimited to connect, plan, and road trip in Mexico together.")
        text.add("Kavi found new friends on Tripmate to experience Dubai together.")
        text.add("Elias met another F1 fan on Tripmate, and they both attended the races in Saudi Arabia together.")

        val viewPager: ViewPager = binding.viewPager
        val indicator: TabLayout = binding.indicator
        viewPager.adapter = BannerPagerAdapter(images, text)
        indicator.setupWithViewPager(viewPager, true)
        // Declared first and assigned afterwards so that the page-change listener below can refer
        // to it.
        var runnable: Runnable? = null
        // Auto-advances the slider, wrapping back to the first page
        runnable = Runnable {
            // With five images the last index is 4, so page 4 wraps to 0; any other page moves one
            // forward, for example 2 becomes 3.
            if (binding.viewPager.currentItem < images.size - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                binding.viewPager.currentItem = 0
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager2.OnPageChangeCallback(),
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Every selection, automatic or from a swipe, cancels the pending advance and
                // schedules a new one. The next change therefore comes 3000 ms after the latest
                // one, and the cycle keeps going.
                handler.removeCallbacks(runnable!!)
                handler.postDelayed(runnable, 3000)
                if (position == 5) {
                    if (binding.viewPager.currentItem < images.size - 1) {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    } else {
                        binding.viewPager.currentItem = 0
                    }
                }

            }

        })
        // Starts the first cycle; after this, only onPageSelected schedules further advances.
        handler.postDelayed(runnable, 3000)
        var swipeTouchListener: SwipeTouchListener? = null
        swipeTouchListener = object : SwipeTouchListener(this) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                // Swiping left moves forward with smooth scrolling; on the last page it jumps to
                // page 0.
                if (binding.viewPager.currentItem < images.size - 1) {
                    binding.viewPager.setCurrentItem(
                        binding.viewPager.currentItem + 1,
                        true
                    )
                } else {
                    binding.viewPager.setCurrentItem(0, true)

                }
                println("swipe next")
            }

            override fun onSwipeRight() {
                super.onSwipeRight()

                // Swiping right moves back one page; on page 0 it wraps to the last page, index 4.
                if (binding.viewPager.currentItem != 0) {
                    binding.viewPager.setCurrentItem(
                        binding.viewPager.currentItem - 1,
                        true
                    )
                } else {
                    binding.viewPager.setCurrentItem(images.size - 1, true)
                }
                println("swipe prev")

            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return super.onTouch(v, event)
            }
        }
        // Touches on the pager go to this listener, which calls the swipe overrides above.
        binding.viewPager.setOnTouchListener(swipeTouchListener)

    }
}
