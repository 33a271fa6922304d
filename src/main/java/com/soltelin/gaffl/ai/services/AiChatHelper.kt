/*
 * Wraps the chat, trip and payment endpoints of ChatApiService and adds a few UI effects. Each
 * network method builds a fresh service from RetrofitClient with the application context and
 * passes the username and token held statically in AuthActivity. It then enqueues the call with a
 * small Callback class that forwards the parsed body to a ResultCallback. On a transport failure
 * these callbacks show a toast and deliver null; a response outside 2xx delivers nothing at all.
 * The remaining methods vibrate the device and show a full-screen success dialog with confetti.
 */
package com.soltelin.gaffl.ai.services

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.model.ChatActions
import com.soltelin.gaffl.ai.model.ChatSessions
import com.soltelin.gaffl.ai.model.HtmlText
import com.soltelin.gaffl.ai.model.MyTripsData
import com.soltelin.gaffl.ai.model.PaymentData
import com.soltelin.gaffl.ai.model.ResetResponse
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.ai.model.TripActivity
import com.soltelin.gaffl.ai.model.UnlimitedResponse
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.ConfettiConfig
import com.google.gson.JsonObject
import es.dmoral.toasty.Toasty
import nl.dionsegijn.konfetti.xml.KonfettiView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AiChatHelper {

    /**
     * Returns the singleton object itself, so AiChatHelper.instance and AiChatHelper name the same
     * object.
     */
    val instance: AiChatHelper get() = this

    /**
     * Adapts a Retrofit callback for ChatSessions to a ResultCallback. A 2xx response passes the
     * body on, and that body may itself be null. A failed call passes null. Any other response,
     * such as 401 or 500, never reaches the callback.
     */
    class ChatSessionsCallback(
        private val callback: ResultCallback<ChatSessions>
    ) : Callback<ChatSessions> {

        override fun onResponse(
            call: Call<ChatSessions>,
            response: Response<ChatSessions>
        ) {
            when {
                // isSuccessful is true only for codes 200 to 299; every other code falls through
                // the when with no branch taken.
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<ChatSessions>,
            t: Throwable
        ) {
            // The application context from MyApp is used, so the toast needs no activity. The null
            // that follows lets the caller tell a failed call from an empty body only by the
            // toast.
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Requests the chat session list for the current user. The result arrives later through
     * ChatSessionsCallback, not as a return value.
     */
    fun fetchChatSessions(
        callback: ResultCallback<ChatSessions>
    ) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .getChatSessions(
                AuthActivity.currentUsername, AuthActivity.authToken
            )

        // If the service returns a null call, nothing is enqueued and the callback is never
        // invoked.
        call?.enqueue(ChatSessionsCallback(callback))
    }

    /**
     * Behaves exactly like ChatSessionsCallback: body on 2xx, a toast and null on failure, nothing
     * otherwise. Used by updateChatMode.
     */
    class ChatSessionByIdCallback(
        private val callback: ResultCallback<ChatSessions>
    ) : Callback<ChatSessions> {

        override fun onResponse(
            call: Call<ChatSessions>,
            response: Response<ChatSessions>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<ChatSessions>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Sends the session id with a numeric mode to getBrowsingSession and returns the updated
     * ChatSessions through ChatSessionByIdCallback.
     */
    fun updateChatMode(
        sessionId: Int, type: String, callback: ResultCallback<ChatSessions>
    ) {
        // Session kind: 1 for browsing, 2 for anything else
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .getBrowsingSession(
                sessionId, if (type == "browsing") {
                    // The comparison is exact and case-sensitive, so "browsing" maps to 1, while
                    // "Browsing" or "chat" both map to 2.
                    1
                } else {
                    2
                }, AuthActivity.currentUsername, AuthActivity.authToken
            )

        call?.enqueue(ChatSessionByIdCallback(callback))
    }

    /**
     * Forwards MyTripsData the same way: the body on a 2xx response, and a toast followed by null
     * when the call fails.
     */
    class MyTripsCallback(
        private val callback: ResultCallback<MyTripsData>
    ) : Callback<MyTripsData> {

        override fun onResponse(
            call: Call<MyTripsData>,
            response: Response<MyTripsData>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<MyTripsData>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Fetches the current user's trips and delivers them through MyTripsCallback.
     */
    fun fetchMyTrips(
        callback: ResultCallback<MyTripsData>
    ) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .getMyTrips(
                AuthActivity.currentUsername, AuthActivity.authToken
            )

        call?.enqueue(MyTripsCallback(callback))
    }

    /**
     * Used by likeMessage; same forwarding rules as the other callbacks here.
     */
    class MessageActionsCallback(
        private val callback: ResultCallback<ChatActions>
    ) : Callback<ChatActions> {

        override fun onResponse(
            call: Call<ChatActions>,
            response: Response<ChatActions>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<ChatActions>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Marks a message as liked by string id and reports the returned ChatActions.
     */
    fun likeMessage(messageId: String, callback: ResultCallback<ChatActions>) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .likeChatHistory(
                messageId, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(MessageActionsCallback(callback))
    }

    /**
     * Used by dislikeMessage; identical in behavior to MessageActionsCallback.
     */
    class ChatActionsCallback(
        private val callback: ResultCallback<ChatActions>
    ) : Callback<ChatActions> {
        override fun onResponse(
            call: Call<ChatActions>,
            response: Response<ChatActions>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(call: Call<ChatActions>, t: Throwable) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Marks a message as disliked and reports the returned ChatActions.
     */
    fun dislikeMessage(messageId: String, callback: ResultCallback<ChatActions>) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .dislikeChatHistory(
                messageId, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(ChatActionsCallback(callback))
    }

    /**
     * Unlike the other callbacks, this one unwraps the body down to chatHistory.htmlContent and
     * forwards only that string.
     */
    class HtmlContentCallback(
        private val callback: ResultCallback<String>
    ) : Callback<HtmlText> {
        override fun onResponse(call: Call<HtmlText>, response: Response<HtmlText>) {
            when {
                response.isSuccessful -> {
                    // Any null along the chain yields null here. The caller therefore gets null
                    // both for a failed call and for a response lacking HTML content.
                    callback.onResult(response.body()?.chatHistory?.htmlContent)
                }

            }
        }

        override fun onFailure(
            call: Call<HtmlText>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Only fetches the HTML content of message messageId through getChatHtmlContent and hands the
     * string to the callback. Creating a trip activity is the separate call postTripActivity.
     */
    fun addToTrip(messageId: Int, callback: ResultCallback<String>) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .getChatHtmlContent(
                messageId, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(HtmlContentCallback(callback))
    }

    /**
     * Forwards the TripActivity created by postTripActivity.
     */
    class TripActivityCallback(
        private val callback: ResultCallback<TripActivity>
    ) : Callback<TripActivity> {
        override fun onResponse(
            call: Call<TripActivity>,
            response: Response<TripActivity>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<TripActivity>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * The body depends on whether trip has an id. With trip.id = 42, tripCat "Food" and
     * description "x", it is {"activity":{"name":"Food","plan_id":42,"description":"x"}}. With no
     * trip or no id, it is {"activity":{"name":"Food","description":"x"},"new_plan_title":newPlanTitle}.
     */
    fun postTripActivity(
        description: String, newPlanTitle: String?, tripCat: String, trip: Trip?, callback: ResultCallback<TripActivity>
    ) {
        // The service is created once here and reused below to send the JSON body built in
        // between.
        val client = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)

        val requestBody = JsonObject()

        val activityData = JsonObject()

        activityData.addProperty("name", tripCat)

        // The safe call makes trip non-null inside this branch, so trip.id can be read directly.
        if (trip?.id != null) {
            activityData.addProperty("plan_id", trip.id)
            activityData.addProperty("description", description)
        } else {
            activityData.addProperty("description", description)
            // The new plan title is sent only when there is no existing plan id. A null
            // newPlanTitle is still passed to addProperty.
            requestBody.addProperty("new_plan_title", newPlanTitle)
        }

        // The nested object is attached after it is filled, giving the shape shown in the comment
        // above the method.
        requestBody.add("activity", activityData)

        val call = client
            .createActivity(
                requestBody, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(TripActivityCallback(callback))
    }

    /**
     * Forwards the ResetResponse from resetChat under the same success and failure rules.
     */
    class ResetSessionCallback(
        private val callback: ResultCallback<ResetResponse>
    ) : Callback<ResetResponse> {
        override fun onResponse(
            call: Call<ResetResponse>,
            response: Response<ResetResponse>
        ) {
            when {
                response.isSuccessful -> {
                    callback.onResult(response.body())
                }
            }
        }

        override fun onFailure(
            call: Call<ResetResponse>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Asks the server to reset the chat session identified by the string sessionId.
     */
    fun resetChat(sessionId: String, callback: ResultCallback<ResetResponse>) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .resetChatSession(
                sessionId, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(ResetSessionCallback(callback))
    }

    /**
     * Forwards the PaymentData returned for a Plus intent request.
     */
    class PaymentDataCallback(
        private val callback: ResultCallback<PaymentData>
    ) : Callback<PaymentData> {

        override fun onResponse(
            call: Call<PaymentData>,
            response: Response<PaymentData>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<PaymentData>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Calls createPlusIntent for the session and reports the resulting PaymentData.
     */
    fun fetchPaymentData(
        sessionId: String,
        callback: ResultCallback<PaymentData>
    ) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .createPlusIntent(
                sessionId, AuthActivity.currentUsername, AuthActivity.authToken
            )

        call?.enqueue(PaymentDataCallback(callback))
    }

    /**
     * Wraps the reason as {"chat_history":{"feedback":reason}}, so the reason "inaccurate" is sent
     * as {"chat_history":{"feedback":"inaccurate"}}. The message id travels as a separate
     * argument.
     */
    fun sendFeedback(reason: String, messageId: String, callback: ResultCallback<ChatActions>) {
        val client = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)

        val requestBody = JsonObject()

        val chatHistory = JsonObject()

        chatHistory.addProperty("feedback", reason)

        requestBody.add("chat_history", chatHistory)

        val call = client
            .sendChatFeedback(
                requestBody, messageId, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(FeedbackCallback(callback))
    }

    /**
     * Used by sendFeedback; same forwarding rules as ChatActionsCallback.
     */
    class FeedbackCallback(
        private val callback: ResultCallback<ChatActions>
    ) : Callback<ChatActions> {

        override fun onResponse(
            call: Call<ChatActions>,
            response: Response<ChatActions>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(call: Call<ChatActions>, t: Throwable) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }

    /**
     * Forwards the UnlimitedResponse from upgradeToPlus.
     */
    class UnlimitedResponseCallback(
        private val callback: ResultCallback<UnlimitedResponse>
    ) : Callback<UnlimitedResponse> {

        override fun onResponse(
            call: Call<UnlimitedResponse>,
            response: Response<UnlimitedResponse>
        ) {
            when {
                response.isSuccessful -> callback.onResult(response.body())
            }
        }

        override fun onFailure(
            call: Call<UnlimitedResponse>,
            t: Throwable
        ) {
            Toasty.info(
                MyApp.getInstance(),
                "Something went wrong! try again later.", Toast.LENGTH_SHORT
            ).show()
            callback.onResult(null)
        }
    }


    /**
     * Sends the session id, intent id and card type to upgradeToPlus as plain strings and reports
     * the UnlimitedResponse.
     */
    fun fetchUnlimitedResponse(
        sessionId: String,
        intentId: String,
        cardType: String,
        callback: ResultCallback<UnlimitedResponse>
    ) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApiService::class.java)
            .upgradeToPlus(
                sessionId, intentId, cardType, AuthActivity.currentUsername, AuthActivity.authToken
            )
        call?.enqueue(UnlimitedResponseCallback(callback))
    }

    /**
     * Starts the confetti burst built by ConfettiConfig. The dialog's content must already be set
     * and must contain konfettiView, or the cast throws.
     */
    private fun setupKonfetti(dialog: Dialog) {
        (dialog.findViewById<View>(R.id.konfettiView) as KonfettiView).start(ConfettiConfig.buildConfetti())
    }

    /**
     * On API 31 and up, the vibrator comes from VibratorManager; older levels use the legacy
     * VIBRATOR_SERVICE. Both casts throw if the service is missing.
     */
    fun vibrate(activity: AppCompatActivity) {
        val vibrator: Vibrator
        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S -> {
                val vibratorManager =
                    activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibrator = vibratorManager.defaultVibrator
            }

            else -> vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Devices without a vibrator skip the effect entirely.
        if (vibrator.hasVibrator()) {
            when {
                // On API 26 and up, this is a single 100 ms pulse at the default amplitude.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                }

                // Below API 26, the older vibrate call runs for 200 ms. The two conditions cover
                // every SDK level, so exactly one branch runs.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    vibrator.vibrate(200)
                }
            }
        }
    }

    /**
     * Shows the full-screen success dialog with a vibration and confetti. The callback gets true
     * from the continue button and false whenever the dialog is dismissed any other way.
     */
    fun showPlusSuccessDialog(
        context: Context,
        apiCallback: BooleanCallback
    ) {
        // R.style.CustomDialog sets the dialog's theme; the layout plus_success supplies the
        // button and confetti view used below.
        val dialog = Dialog(context, R.style.CustomDialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.plus_success)

        // Back press and taps outside both cancel the dialog, and either way ends in the dismiss
        // listener reporting false.
        dialog.setCancelable(true)

        dialog.setCanceledOnTouchOutside(true)

        val layoutParams = WindowManager.LayoutParams()

        // The current window attributes are copied first, so only the width and height set next
        // differ from the defaults.
        layoutParams.copyFrom(dialog.window!!.attributes)

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        // The layout must contain continue_button; otherwise the listener below is set on null and
        // throws.
        val button = dialog.findViewById<View>(R.id.continue_button)

        // The dismiss listener is cleared before dismissing, so one tap on continue reports only
        // true.
        button.setOnClickListener {
            dialog.setOnDismissListener(null)
            dialog.dismiss()
            // The callback runs after dismiss. Because the listener was cleared just before, this
            // true is the only report for that tap.
            apiCallback.onChanged(true)
        }

        // The context must be an AppCompatActivity; an application context here throws
        // ClassCastException before the dialog is shown.
        vibrate(context as AppCompatActivity)

        setupKonfetti(dialog)

        // Registered after the button listener but before show, so every dismissal other than the
        // continue button reports false.
        dialog.setOnDismissListener {
            apiCallback.onChanged(false)
        }

        dialog.show()

        // Applies the full-screen size from layoutParams to the window of the dialog that is now
        // showing.
        dialog.window!!.attributes = layoutParams
    }
}
