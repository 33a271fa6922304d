/*
 * Shows the member's benefit counters in collapsible sections, each ending in tappable phrases
 * that close the screen and return an "action" string through the activity result. onCreate fills
 * the six section texts, wires the header taps that expand or collapse them, then queues a network
 * request. BenefitsCallback wraps the reply in an Intent, and bindBenefits writes it into the
 * counters, name and avatar. The localListed flag is set only by bindBenefits and decides whether
 * the local-listing links return "be_local" or just show a toast. Confetti starts right after the
 * request is queued, without waiting for it.
 */
package com.soltelin.gaffl.payment.view

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityBenefitsBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.payment.model.PremiumBenefits
import com.soltelin.gaffl.payment.repository.PaymentService
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.ConfettiConfig
import com.soltelin.gaffl.tools.IntentCallback
import com.soltelin.gaffl.tools.PrefsHelper
import com.squareup.picasso.Picasso
import es.dmoral.toasty.Toasty
import nl.dionsegijn.konfetti.xml.KonfettiView

class BenefitsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBenefitsBinding
    /**
     * Stays false until bindBenefits receives data, so taps made before the response arrives, or
     * after a failed request, always return "be_local".
     */
    private var localListed = false
    private fun setupConfetti() {
        // findViewById searches the current content view, which onCreate has already set to
        // binding.root.
        val kv = findViewById<View>(R.id.konfettiView) as KonfettiView
        kv.start(ConfettiConfig.buildConfetti())
    }
    /**
     * Turns a plain click listener into a span so a phrase inside a TextView can react to taps;
     * onClick receives the tapped TextView.
     */
    private class ListenerClickableSpan(private val listener: View.OnClickListener) :
        ClickableSpan() {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    private fun createClickableSpan(text: CharSequence, listener: View.OnClickListener): SpannableString {
        val spannable = SpannableString(text)
        // The span covers the whole text, from 0 to its length, and stays attached when the
        // SpannableString is appended to a TextView.
        spannable.setSpan(ListenerClickableSpan(listener), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun enableLinkMovement(textView: TextView) {
        val m = textView.movementMethod
        // ClickableSpans receive no taps without a LinkMovementMethod; if linksClickable is false
        // the method is not installed and the phrases stay inert.
        if ((m == null || m !is LinkMovementMethod) && textView.linksClickable) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onCloseClick(view:View){
      finish()
    }
    /**
     * Flips the section body between VISIBLE and GONE and swaps the arrow icon to match; the other
     * five toggles follow the same pattern with their own text and icon pair, starting from the
     * state set in the layout.
     */
    private fun toggleConnectionsSection(view:View){
        if (binding.connectionTexts.visibility == View.VISIBLE) {
            binding.connectionTexts.visibility = View.GONE
            binding.image4.setImageResource(R.drawable.ic_expand_more)
        } else {
            binding.connectionTexts.visibility = View.VISIBLE
            binding.image4.setImageResource(R.drawable.ic_expand_less)
        }
    }
    private fun toggleLikesSection(view:View){
        if (binding.likeTexts.visibility == View.VISIBLE) {
            binding.likeTexts.visibility = View.GONE
            binding.image45.setImageResource(R.drawable.ic_expand_more)
        } else {
            binding.likeTexts.visibility = View.VISIBLE
            binding.image45.setImageResource(R.drawable.ic_expand_less)
        }
    }
    private fun toggleViewsSection(view:View){
        if (binding.viewTexts.visibility == View.VISIBLE) {
            binding.viewTexts.visibility = View.GONE
            binding.image12.setImageResource(R.drawable.ic_expand_more)
        } else {
            binding.viewTexts.visibility = View.VISIBLE
            binding.image12.setImageResource(R.drawable.ic_expand_less)
        }
    }
    private fun toggleAiSection(view:View){
        if (binding.aiTexts.visibility == View.VISIBLE) {
            binding.aiTexts.visibility = View.GONE
            binding.aiImage.setImageResource(R.drawable.ic_expand_more)
        }
        else {
            binding.aiTexts.visibility  = View.VISIBLE
            binding.aiImage.setImageResource(R.drawable.ic_expand_less)
        }
    }
    private fun toggleSavingSection(view:View){
        if (binding.savingTexts.visibility == View.VISIBLE) {
            binding.savingTexts.visibility = View.GONE
            binding.image5.setImageResource(R.drawable.ic_expand_more)
        } else {
            binding.savingTexts.visibility = View.VISIBLE
            binding.image5.setImageResource(R.drawable.ic_expand_less)
        }
    }
    private fun toggleAssistSection(view:View){
        if (binding.assistTexts.visibility == View.VISIBLE) {
            binding.assistTexts.visibility = View.GONE
            binding.image13.setImageResource(R.drawable.ic_expand_more)
        } else {
            binding.assistTexts.visibility = View.VISIBLE
            binding.image13.setImageResource(R.drawable.ic_expand_less)
        }
    }
    private fun onTripsClick(view:View){
        // Each link handler builds an empty Intent carrying only the "action" extra, sets
        // RESULT_OK and finishes; the handlers differ only in the action string.
        val data = Intent()
        data.putExtra("action", "trips")
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onBookStayClick(view:View){
        val data = Intent()
        data.putExtra("action", "book_stay")
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onAiClick(view:View){
        val data = Intent()
        data.putExtra("action", "ai")
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onAssistClick(view:View){
        val data = Intent()
        data.putExtra("action", "assist")
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onLikesStartTripClick(view:View){
        val data = Intent()
        data.putExtra("action", "start_trip")
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onLikesLocalListingClick(view:View){
        // Once bindBenefits has seen a local listing, this link only shows a toast and the screen
        // stays open.
        if (localListed)
            Toasty.success(MyApp.getInstance(), "Already listed as a local", Toast.LENGTH_SHORT).show()
        else{
            val data = Intent()
            data.putExtra("action", "be_local")
            setResult(RESULT_OK, data)
            finish()
        }
    }
    /**
     * Returns the same "start_trip" action as the Likes link; each section has its own handler.
     */
    private fun onViewsStartTripClick(view:View){
        val data = Intent()
        data.putExtra("action", "start_trip")
        setResult(RESULT_OK, data)
        finish()
    }
    private fun onViewsLocalListingClick(view:View){
        if (localListed)
            Toasty.success(MyApp.getInstance(), "Already listed as a local", Toast.LENGTH_SHORT).show()
        else{
            val data = Intent()
            data.putExtra("action", "be_local")
            setResult(RESULT_OK, data)
            finish()
        }
    }
    private fun setupConnectionsText() {

        val tripsClick = createClickableSpan("Create Connections") {onTripsClick(it)}

        // Assigning text replaces whatever the layout held; the trailing newline puts the tappable
        // phrase on a line of its own.
        binding.connectionTexts.text = "The number of connections you have created with other GAFFL users.\n"
        // append keeps the span, so only "Create Connections" reacts to taps, not the sentence
        // above it.
        binding.connectionTexts.append(tripsClick)

        enableLinkMovement(binding.connectionTexts)
    }
    private fun setupLikesText() {

        val startTripClick = createClickableSpan("Start Trips") {onLikesStartTripClick(it)}
        val localListingClick = createClickableSpan("Local Listing") {onLikesLocalListingClick(it)}

        binding.likeTexts.text ="Total likes you have received on your Trips and Local Listing.\n"
        // Produces "…Local Listing.\nStart Trips or Local Listing." with two separate spans; " or
        // " and "." are plain text.
        binding.likeTexts.append(startTripClick)
        binding.likeTexts.append(" or ")
        binding.likeTexts.append(localListingClick)
        binding.likeTexts.append(".")

        enableLinkMovement(binding.likeTexts)
    }
    private fun setupViewsText() {

        val startTripClick = createClickableSpan("Start Trips") {onViewsStartTripClick(it)}
        val localListingClick = createClickableSpan("Local Listing") {onViewsLocalListingClick(it)}

        binding.viewTexts.text ="Total views you have received on your Trips and Local Listing.\n"
        binding.viewTexts.append(startTripClick)
        binding.viewTexts.append(" or ")
        binding.viewTexts.append(localListingClick)
        binding.viewTexts.append(".")

        enableLinkMovement(binding.viewTexts)
    }
    private fun setupAiText() {

        val aiClick = createClickableSpan("Try GAFFL AI") {onAiClick(it)}


        binding.aiTexts.text = "The number of AI Chat sessions you had in total.\n"
        binding.aiTexts.append(aiClick)


        enableLinkMovement(binding.aiTexts)
    }
    private fun setupAssistText() {

        val assistClick = createClickableSpan("Get Assistance Now") {onAssistClick(it)}


        binding.assistTexts.text = "The number of times you have received assistance from our trip assistance team.\n"
        binding.assistTexts.append(assistClick)


        enableLinkMovement(binding.assistTexts)
    }
    private fun setupSavingText() {

        val bookStayClick = createClickableSpan("Book Stays") {onBookStayClick(it)}


        binding.savingTexts.text = "Amount of money you’ve saved by booking stays on GAFFL.\n"
        binding.savingTexts.append(bookStayClick)


        enableLinkMovement(binding.savingTexts)
    }
    private fun loadBenefits(callback: IntentCallback) {
        // A new service is created from RetrofitClient for each call of this method.
        val paymentService =
            RetrofitClient.getClient(MyApp.getInstance()).create(PaymentService::class.java)
        val prefs = PrefsHelper.getAppPreferences()
        val emailToken = prefs.getString("email_token", "").toString()
        // The stored username and email token are sent with the request; enqueue runs it in the
        // background and BenefitsCallback passes the outcome to callback, which on Android
        // Retrofit runs on the main thread, so bindBenefits may touch views.
        val call = paymentService.getMembershipBenefits(prefs.getString("username", "").toString(), emailToken)
        call.enqueue(BenefitsCallback(callback))
    }
    private fun bindBenefits(data: Intent?) {
        // a failed request delivers no data
        val benefits = data?.getSerializableExtra("data") as? PremiumBenefits ?: return
        binding.connectionNumber.text =benefits.benefits.connections.toString()
        binding.likeNumbers.text = benefits.benefits.likes.toString()
        binding.viewNumbers.text = benefits.benefits.views.toString()
        // The toString output is prefixed with "$"; no rounding or digit grouping is done here.
        binding.savingNumbers.text ="$"+ benefits.benefits.totalDiscount.toString()
        binding.assistanceNumber.text = benefits.benefits.tripAssistance.toString()
        binding.assistNumbers.text = benefits.benefits.aiSessions.toString()
        // !! throws when user is null, after the counters above have already been written.
        binding.title.text = benefits.user!!.name
        binding.sinceValue.text = "Member Since " + benefits.user.joined
        localListed = benefits.user.isHasLocalListing
        // Picasso loads the picture asynchronously and shows error_pic if it fails; fit() waits
        // for the avatar's size and centerCrop fills it.
        val picture = Picasso.get().load(benefits.user.picture).error(R.drawable.error_pic)
            .centerCrop().fit()
        picture.into(binding.avatar)
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_benefits)
        binding = ActivityBenefitsBinding.inflate(layoutInflater)
        // From here binding.root is the screen, so binding and findViewById refer to the same view
        // tree.
        setContentView(binding.root)
        binding.crossBtn.setOnClickListener {onCloseClick(it)}

        setupConnectionsText()
        binding.connectionView.setOnClickListener {toggleConnectionsSection(it)}

        setupLikesText()
        binding.likesView.setOnClickListener {toggleLikesSection(it)}

        setupViewsText()
        binding.viewsView.setOnClickListener {toggleViewsSection(it)}

        setupAiText()
        // assistanceView expands the AI section, while assistView below expands the trip
        // assistance section.
        binding.assistanceView.setOnClickListener { toggleAiSection(it) }

        setupSavingText()
        binding.savingView.setOnClickListener { toggleSavingSection(it) }

        setupAssistText()
        binding.assistView.setOnClickListener { toggleAssistSection(it) }

        // The screen first shows the layout's values; bindBenefits fills them in later when the
        // response arrives.
        loadBenefits { bindBenefits(it)}
        // Starts at once, not after the benefits load.
        setupConfetti()

    }
}
