/*
 * Application subclass that sets up the whole process at start. onCreate publishes the static
 * instance and registers itself with ProcessLifecycleOwner. It then initializes analytics, image
 * loading, emoji, Facebook, Stripe, the socket receiver and EventBus. Process start connects
 * WebSocketManager for a signed-in user, judged by the isEmailTokenExist preference, and process
 * stop unsubscribes from online status and closes the socket. Pause and resume drive the session
 * timer, and a resume that follows a pause resubscribes the stored chat room and the user's
 * seen-status channel. The prefs field set in onCreate is shared by these handlers.
 */
package com.soltelin.gaffl.instance

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.appevents.AppEventsLogger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.FacebookSdk
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.db.AppDatabase
import com.soltelin.gaffl.db.MessageRepository
import com.soltelin.gaffl.notification.view.NotifyActivity
import com.soltelin.gaffl.tools.PrefsHelper
import com.soltelin.gaffl.tools.SessionManager
import com.soltelin.gaffl.websockets.ReceiverRegistrar
import com.soltelin.gaffl.websockets.WebSocketManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.PaymentConfiguration
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.EventBus

class MyApp : HiltMyApp(), DefaultLifecycleObserver {
    /**
     * Set by onSessionPaused or setNeedsReconnect and cleared by onSessionResumed, so
     * resubscription happens once per resume that follows a pause.
     */
    private var needsReconnect: Boolean = false
    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
            private set
        /**
         * JvmName keeps this function's JVM signature apart from the getter generated for the
         * instance property.
         */
        @JvmName("instanceOf") fun getInstance(): MyApp = instance
        private fun closeSocketOnMinimize() {
            if (WebSocketManager.receiverRegistered) {
                // 1000 is the WebSocket normal-closure code; nothing is closed when no receiver is
                // registered or no socket exists.
                WebSocketManager.webSocket?.close(1000, "app minimizing")
            }
        }
        private fun logSessionEnd(duration: Long) {
            // The duration arrives in milliseconds and is printed in whole seconds, so 90500
            // prints as 90.
            Log.d("GAFFL_APP", "Session ended in ${duration / 1000} seconds.")
        }

    }
    var webSocketClient: WebSocketManager? = null
    private var receiverRegistered = false
    private var prefs: SharedPreferences? = null
    private var facebookLogger: AppEventsLogger? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun setUserId(userId: String) {
        // Throws on the non-null assertion if called before onCreate has created the
        // FirebaseAnalytics instance.
        firebaseAnalytics!!.setUserId(userId)
    }

    fun showToast(message: String?, longToast: Boolean) {
        Toast.makeText(instance, message, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                .show()
    }

    fun logTripView(tripName: String, tripId: Int) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Trip")
            putString(FirebaseAnalytics.Param.ITEM_NAME, tripName)
            putInt(FirebaseAnalytics.Param.ITEM_ID, tripId)
        }
        // Log trip view event
        firebaseAnalytics!!.logEvent("trip_view", params)
    }

    /**
     * ProcessLifecycleOwner sends resume after start, so the connect in onAppForegrounded comes
     * before the resubscribe in onSessionResumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onSessionResumed();
    }
    override fun onPause(owner: LifecycleOwner) {
        onSessionPaused()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        onAppForegrounded()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        onAppBackgrounded()
    }

    /**
     * Declared before sessionTimer because property initializers run in order and the timer is
     * built from this listener.
     */
    private var sessionListener: SessionManager.SessionListener = object : SessionManager.SessionListener {
        override fun onSessionEnded(durationMillis: Long) {
            logSessionEnd(durationMillis)
        }
    }
    private var sessionTimer: SessionManager = SessionManager(sessionListener)

    /**
     * Creates the Facebook logger on first use; every Facebook log method below calls this before
     * asserting the logger non-null.
     */
    fun initEventsLogger() {
        if (facebookLogger == null) {
            facebookLogger = AppEventsLogger.newLogger(this)
        }
    }
    override fun onCreate() {
        instance = this
        // instance is set before the superclass onCreate runs, so code it triggers can already
        // read MyApp.instance.
        super<HiltMyApp>.onCreate()
        // From here this object receives process-wide start, resume, pause and stop, not
        // per-activity events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Fresco.initialize(this)
        // Must be set before any lifecycle callback, since the foreground and background handlers
        // read prefs with non-null assertions.
        prefs = PrefsHelper.getAppPreferences()
        // A push can start the process at any of its screens, not only at AuthActivity.
        if (prefs!!.getBoolean("isEmailTokenExist", false)) AuthActivity.restoreSession(prefs!!)
        EmojiManager.install(GoogleEmojiProvider())
        webSocketClient = WebSocketManager(this)
        FacebookSdk.sdkInitialize(applicationContext)
        FacebookSdk.setAutoLogAppEventsEnabled(true)

        if (receiverRegistered) System.out.println("receiver is registered") else {
            val receiverRegistrar = ReceiverRegistrar()
            receiverRegistrar.registerReceiver(this)
            receiverRegistered = true
        }
        configureStripe()
        EventBus.builder().installDefaultEventBus()
    }

    private fun configureStripe() {
        // Chooses which string resource supplies the key passed to Stripe's PaymentConfiguration.
        if ("https://www.travelapp.example/".equals("https://www.travelapp.example/", ignoreCase = true)) {
            PaymentConfiguration.init(
                    applicationContext,
                    resources.getString(R.string.stripe_publishable_key)
            )
        } else {
            PaymentConfiguration.init(
                    applicationContext,
                    resources.getString(R.string.stripe_test_key)
            )
        }
    }

    /**
     * The lazy body runs on the first read of database, when appScope below is already
     * initialized; reading repository forces the database too.
     */
    private val databaseLazy = lazy { AppDatabase.getDatabase(this, appScope) }
    private val repositoryLazy = lazy { MessageRepository(database) }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this app-wide
     * scope.
     */
    private val appScope = CoroutineScope(SupervisorJob())
    val database get() = databaseLazy.value
    val repository get() = repositoryLazy.value

    fun logAddToCart() {
        initEventsLogger()
        facebookLogger!!.logEvent("fb_mobile_add_to_cart")
        println("add to cart initiate")
    }

    fun logInitiateCheckout() {
        initEventsLogger()
        facebookLogger!!.logEvent("fb_mobile_initiated_checkout")
        println("initiate checkout")
    }

    fun logContentView() {
        initEventsLogger()
        facebookLogger!!.logEvent("fb_mobile_content_view")
        println("content view initiate")
    }


    fun onSessionPaused() {
        sessionTimer.onActivityBackground()
        needsReconnect = true
    }
    /**
     * Re-reads the app's preferences, so the socket handlers see the signed-in state that a screen
     * opened after a login or logout finds.
     */
    fun refresh() {
        prefs = PrefsHelper.getAppPreferences()
    }

    fun setNeedsReconnect(value: Boolean) {
        needsReconnect = value
    }

    fun onSessionResumed() {
        sessionTimer.onActivityForeground()
        if (needsReconnect) {
            needsReconnect = false
            // Falls back to room 0 and user "0" when nothing is stored; Integer.parseInt throws on
            // a non-numeric stored user_id.
            val roomId = prefs?.getInt("room_id", 0)!!
            instance.webSocketClient!!.subscribeChatRoom(roomId)
            val myuser_id = prefs?.getString("user_id", "0")!!
            instance.webSocketClient!!.subscribeMessageSeenStatus(Integer.parseInt(myuser_id))
        }
    }

    private fun onAppBackgrounded() {
          val isEmailTokenExist = prefs!!.getBoolean("isEmailTokenExist", false)
          if (isEmailTokenExist) {
            WebSocketManager.unsubscribeFromOnlineStatus()
            // The close runs on the main thread 100 ms after the unsubscribe call rather than
            // directly after it.
            Handler(Looper.getMainLooper()).postDelayed({
                closeSocketOnMinimize()
            }, 100)
        }
        Log.d("MyApp", "App in background")
        NotifyActivity.setActive(false)
    }

    private fun onAppForegrounded() {
        // App enters foreground
        val isEmailTokenExist = prefs!!.getBoolean("isEmailTokenExist", false)
        if (isEmailTokenExist) {
            // Relies on the webSocketClient created in onCreate.
            webSocketClient!!.connect()
        }
        Log.d("MyApp", "App in foreground")

    }

    /** The paywall was shown, its continue tapped, or a payment begun: analytics events. */
    fun onPaymentScreenShown() {
        firebaseAnalytics!!.logEvent("payment_screen_shown", Bundle())
    }

    fun onPaymentContinueClicked() {
        firebaseAnalytics!!.logEvent("payment_continue_clicked", Bundle())
    }

    fun onPaymentFlowStarted() {
        firebaseAnalytics!!.logEvent("payment_flow_started", Bundle())
    }

    fun logPurchase(value: BigDecimal?, currencyType: Currency?) {
        initEventsLogger()
        facebookLogger!!.logPurchase(value, currencyType)
        println("purchase made")
    }

    /**
     * The currency is fixed at USD, so ("t1", 9.99) logs a 9.99 USD purchase with transaction id
     * t1.
     */
    fun logPurchaseUsd(transactionId: String, value: Double) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
        }
        // Log purchase event
        firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }
}
