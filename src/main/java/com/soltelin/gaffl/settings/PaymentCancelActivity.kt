/*
 * Shows a screen that tries to keep the user from cancelling a subscription, then performs the
 * cancellation if they insist. onCreate reads the intent extras first, then setupViews builds a
 * nine-page feature carousel, picks the banner text and wires the buttons. The carousel advances
 * every 3 seconds through a shared main-thread handler and runnable; the page listener restarts
 * this timer and onDestroy stops it. Cancelling goes from a confirmation dialog to unsubscribe's
 * Retrofit call and then to onUnsubscribeResult, which shows a success dialog that returns
 * RESULT_OK and closes the screen.
 */
package com.soltelin.gaffl.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.ActivityPaymentCancelBinding
import com.soltelin.gaffl.payment.adapter.ItemPagerAdapter
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.pojo.CardResponse
import com.soltelin.gaffl.tools.BooleanCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentCancelActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaymentCancelBinding
    private var previousPrice = 0.0
    private var newPrice = 0.0
    private var isOldPricing = false
    private var isRenewal = false
    /**
     * Kept as one instance because removeCallbacks only cancels a post of this same Runnable
     * object; a fresh lambda on each post would leave earlier ones pending.
     */
    private val autoAdvanceRunnable = Runnable {autoAdvancePage()}
    /**
     * Bound to the main looper so autoAdvancePage can change the ViewPager from the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentCancelBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // These extras must be read before setupViews, which branches on isOldPricing and puts the
        // prices into the banner; missing extras fall back to false and 0.0.
        isRenewal = intent.getBooleanExtra("renew", false)
        previousPrice = intent.getDoubleExtra("prev", 0.0)
        newPrice = intent.getDoubleExtra("new", 0.0)
        isOldPricing = intent.getBooleanExtra("old", false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = getColor(R.color.image_background)
        setupViews()
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun setupViews() {
        val images = ArrayList<Int>()
        images.add(R.drawable.ic_car)
        images.add(R.drawable.ic_advice_payment)
        images.add(R.drawable.ic_nearby_ico)
        images.add(R.drawable.ic_symbols)
        images.add(R.drawable.ic_eye)
        images.add(R.drawable.ic_noads)
        images.add(R.drawable.ic_support_as)
        images.add(R.drawable.ic_ten)
        images.add(R.drawable.ic_percentage)
        // The images, titles and descriptions are index-aligned, nine entries each, and
        // descriptions.size serves as the page count for wrap-around, so keep all three lists the
        // same length and order.
        val titles = ArrayList<String>()
        titles.add("Connect With Travelers")
        titles.add("Connect With Locals")
        titles.add("Connect With Nearby Users")
        titles.add("See Who Liked You")
        titles.add("See Who Viewed You")
        titles.add("No Advertisements")
        titles.add("24/7 Trip Assistance")
        titles.add("Save $10 USD")
        titles.add("Save An Extra 60%!")
        val descriptions = ArrayList<String>()
        descriptions.add("Instantly connect with travelers for trips around the world.")
        descriptions.add("Connect with unlimited locals for homes, expert advice etc. as you are exploring an area.")
        descriptions.add("Whether you are out for an adventure or exploring a city, just swipe right to connect with users nearby!")
        descriptions.add("You can see who liked your trip or local listing and connect with them right away.")
        descriptions.add("You can see who viewed your trip or local listing and connect with them right away.")
        descriptions.add("Enjoy Roamly hassle free with no advertisements.")
        descriptions.add("Get 24/7 Support From Our Dedicated Team Of Travel Experts.")
        descriptions.add("Save USD $10 every time you book hotels or flights on Roamly as an 'Unlimited Member'.")
        descriptions.add("Unlock Hidden Rates & Save up to 60% on Stays Worldwide!")

        // The old-pricing banner is rendered from HTML with both prices interpolated, where
        // "$${...}" gives a literal dollar sign before the Double's text, so a previousPrice of
        // 10.0 appears as "$10.0/mo".
        if (isOldPricing){
            binding.topBanner.text = Html.fromHtml("<div class=\"sub-details-text\">\n" +
                    "                <span class=\"special-rate\">By cancelling this subscription, you will lose access to this pricing of <strong>$${previousPrice}/mo</strong> and your account will be subject to our new pricing of <strong>$${newPrice}/mo</strong> if you decide to subscribe again in the future.</span>\n" +
                    "            </div>")
        } else {
            binding.topBanner.text = "By cancelling this subscription, you will lose access to these premium features. Are you sure?"
        }
        val adapter = ItemPagerAdapter(
            this@PaymentCancelActivity,
            "Cancel Roamly Unlimited?",
            images,
            titles,
            descriptions
        )
        binding.viewPager.adapter = adapter
        binding.indicator.setupWithViewPager(binding.viewPager, true)


        // Schedules the first automatic page change 3 seconds after setup.
        handler.postDelayed(autoAdvanceRunnable, 3000)

        // Every page change, whether from a swipe, the arrow buttons or the timer itself, cancels
        // the pending advance and schedules a new one, so the next page turns 3 seconds after the
        // last change. The ViewPager2 callback base class supplies the other two listener methods
        // with matching signatures.
        binding.viewPager.addOnPageChangeListener(object : ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                handler.removeCallbacks(autoAdvanceRunnable)
                handler.postDelayed(autoAdvanceRunnable, 3000)
            }
        })

        // The description list is passed in so that the arrow buttons wrap around using its size.
        binding.previousButton.setOnClickListener { view: View -> onPreviousClicked(descriptions, view) }
        binding.nextButton.setOnClickListener { view: View -> onNextClicked(descriptions, view) }
        binding.continueButton.setOnClickListener { view: View -> onBackClicked(view) }
        binding.cancelButton.setOnClickListener { view: View -> onUnsubscribeClicked(view) }
    }

    private fun onUnsubscribeClicked(view: View) {
        // When the renew extra is false, tapping cancel does nothing.
        if (isRenewal){
            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                .setTitle("Subscription Info")
                .setMessage("Do you really want to unsubscribe from Roamly Unlimited.?")
                .setPositiveButton("Yes") { dialog: DialogInterface, which: Int ->
                    onUnsubscribeConfirmed(dialog, which) }
                .setNegativeButton("Cancel") { dialog: DialogInterface, which: Int ->
                    onDialogCancel(dialog, which)
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun onUnsubscribeConfirmed(dialog: DialogInterface, which: Int) {
        // The network call runs asynchronously, and its boolean outcome is handled in
        // onUnsubscribeResult.
        unsubscribe { onUnsubscribeResult(it) }
    }

    private fun onUnsubscribeResult(result: Boolean) {
        // A false result shows nothing here; any error message comes from the toasts in
        // unsubscribe, and a response body whose success flag is false shows no message at all.
        if (result){
            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialTheme)
                .setTitle("Subscription Info")
                .setMessage("You have successfully unsubscribed from Roamly Unlimited.")
                .setPositiveButton("ok") { dialog: DialogInterface, which: Int ->
                    onSuccessDialogOk(dialog, which) }
                .setCancelable(false)
                .show()
        }
    }

    private fun onSuccessDialogOk(dialog: DialogInterface, which: Int) {
        // RESULT_OK tells the calling screen that renewal was turned off. The other exits call
        // finish without setResult, so they return RESULT_CANCELED.
        setResult(RESULT_OK)
        dialog.dismiss()
        finish()
    }

    private fun unsubscribe(callback: BooleanCallback){
        val service: SettingsApi =
            RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi::class.java)
        // Sends the username and token held statically on AuthActivity; the reply arrives later
        // through this callback.
        service.turnOffRenewal(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(object :
            Callback<CardResponse> {
            // A transport failure such as no network reports false to the callback and shows an
            // error toast.
            override fun onFailure(call: Call<CardResponse>, t: Throwable) {
                callback.onChanged(false)
                Toasty.error(FacebookSdk.getApplicationContext(), "Failed to subscribe", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<CardResponse>, response: Response<CardResponse>) {
                // With a body present, the server's success flag decides the result. A null body,
                // as on a non-2xx reply, falls through to the run branch.
                response.body()?.let {
                    callback.onChanged(it.success)
                } ?: run {
                    // A 401 sends the user to the sign-in screen and closes this one; any other
                    // code shows a toast. In both cases the callback still receives false.
                    if (response.code() == 401){
                        startActivity(Intent(this@PaymentCancelActivity, AuthActivity::class.java))
                        finish()
                    } else {
                        Toasty.error(FacebookSdk.getApplicationContext(), "Failed to unsubscribe.", Toast.LENGTH_SHORT).show()
                    }
                    callback.onChanged(false)
                }
            }
        })
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onPreviousClicked(descriptions: ArrayList<String>, view: View) {
        // Wraps backwards: with nine pages, Previous on page 0 jumps to page 8.
        if (binding.viewPager.currentItem > 0)
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        else
            binding.viewPager.currentItem = descriptions.size - 1
    }

    private fun onNextClicked(descriptions: ArrayList<String>, view: View) {
        // Wraps forwards: Next on page 8 of 9 returns to page 0.
        if (binding.viewPager.currentItem < descriptions.size - 1)
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        else
            binding.viewPager.currentItem = 0
    }

    /**
     * Leaves without unsubscribing, the same as the close button.
     */
    private fun onBackClicked(view: View) {
        finish()
    }


    private fun onCloseClicked(view: View){
        finish()
    }

    private fun autoAdvancePage() {
        // Uses the adapter's count instead of the description list. With no adapter the count is
        // 0, the check 'currentItem < -1' fails, and the pager is set to page 0.
        val count = binding.viewPager.adapter?.count ?: 0
        if (binding.viewPager.currentItem < count - 1)
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        else
            binding.viewPager.currentItem = 0
    }

    override fun onDestroy() {
        // Removes any pending advance so the runnable cannot touch the views of a destroyed
        // activity.
        handler.removeCallbacks(autoAdvanceRunnable)
        super.onDestroy()
    }

}
