/*
 * Builds the connect-flow dialogs and a chat room lookup. The payment success dialog sends a first
 * message and reports through its BooleanCallback: true three seconds after a successful connect,
 * false when the connect fails. Closing that dialog reports nothing. The paid confirmation dialog
 * reports true only from its continue button; any other dismissal reports false. Both dialogs copy
 * their window attributes, widen them to MATCH_PARENT, and apply them after show(). The chat room
 * lookup runs a Retrofit request and always answers with a Bundle.
 */
package com.soltelin.gaffl.connects

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.repository.ChatApi
import com.soltelin.gaffl.chat.service.ChatMessageService
import com.soltelin.gaffl.home.model.ChatModal
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.BundleCallback
import com.soltelin.gaffl.tools.ConfettiConfig
import com.soltelin.gaffl.tools.PrefsHelper
import com.vanniktech.emoji.EmojiEditText
import kotlin.jvm.internal.Ref
import nl.dionsegijn.konfetti.xml.KonfettiView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ConnectDialogs {

    private val vibrationPattern = longArrayOf(500, 500)

    /**
     * Requires the dialog's layout to contain R.id.konfettiView. The non-null cast throws if it is
     * absent. Both dialog layouts used here are passed to it.
     */
    private fun showConfetti(dialog: Dialog) {
        val konfettiView = dialog.findViewById<View>(R.id.konfettiView) as KonfettiView
        konfettiView.start(ConfettiConfig.buildConfetti())
    }

    private fun vibrateDevice(activity: AppCompatActivity) {
        val vibrator: Vibrator
        // On API 31 and later the default vibrator comes from VibratorManager. Earlier versions
        // use the deprecated VIBRATOR_SERVICE lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = manager.defaultVibrator
        } else {
            @Suppress("deprecation")
            vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // On devices without vibration hardware nothing happens.
        if (vibrator.hasVibrator()) {
            // VibrationEffect needs API 26 and runs at the default amplitude. Older devices get a
            // plain 200 ms vibration instead of 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                @Suppress("deprecation")
                vibrator.vibrate(200)
            }
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Shows the payment success dialog and lets the user
     * send a first message to the creator.
     */
    fun showPaymentSuccessDialog(
        activity: AppCompatActivity,
        roomId: Int,
        receiverImg: String,
        creatorName: String,
        apiCallback: BooleanCallback
    ) {
        val dialog = Dialog(activity, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.payment_success_dialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Copying the current attributes first keeps the dialog's other window settings. Only
        // width and height are overridden, and the result is applied after show().
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val editText     = dialog.findViewById<EmojiEditText>(R.id.message_input)
        val senderImage  = dialog.findViewById<ImageView>(R.id.sender_image)
        val statusView   = dialog.findViewById<TextView>(R.id.status_view)
        val statusClose  = dialog.findViewById<ImageButton>(R.id.exit_chat_btn)
        val layout       = dialog.findViewById<ConstraintLayout>(R.id.parent)
        val statusHfLayout = dialog.findViewById<LinearLayout>(R.id.msg_status_view)
        val sendBtn      = dialog.findViewById<View>(R.id.send_button)
        // A mutable holder shared by the send click listener and the connect result callback.
        // While it is true, further taps do nothing; onConnectResult clears it.
        val isClicked    = Ref.BooleanRef()

        editText.setHint("Message $creatorName")

        statusClose.setOnClickListener { v: View ->
            dismissDialog(dialog, v)
        }

        // One RequestOptions instance serves both avatars: center crop, full disk caching, an
        // error drawable and high priority. thumbnail(0.5f) first shows a half-size load of the
        // same image.
        var options: RequestOptions = RequestOptions()
        options = options.centerCrop()
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL)
        options = options.error(R.drawable.error_pic_gaffl)
        options = options.priority(Priority.HIGH)

        // Loads use the application context, so they are tied to the application lifecycle, not to
        // this dialog or activity.
        Glide.with(MyApp.getInstance())
            .load(HomeActivity.userPicture)
            .apply(options)
            .thumbnail(0.5f)
            .into(senderImage)

        val receiverImage = dialog.findViewById<ImageView>(R.id.receiver_image)
        Glide.with(MyApp.getInstance())
            .load(receiverImg)
            .apply(options)
            .thumbnail(0.5f)
            .into(receiverImage)

        sendBtn.setOnClickListener { v: View ->
            onSendClicked(
                isClicked, editText, roomId, layout, activity, dialog,
                statusView, creatorName, statusHfLayout, statusClose, apiCallback, v
            )
        }

        // Dismissal reports nothing here, unlike showIndPaidDialog. The only outcomes this dialog
        // reports come from onConnectResult.
        dialog.setOnDismissListener { dialogInterface ->
            onDismissNoop(dialogInterface)
        }

        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Hides the soft keyboard for the given view.
     */
    fun hideKeyboard(view: View) {
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The text is read when the button is tapped. The flag is set before the asynchronous send, so
     * a second tap while the send is pending is ignored.
     */
    private fun onSendClicked(
        isClicked: Ref.BooleanRef,
        editText: EmojiEditText,
        roomId: Int,
        layout: ConstraintLayout,
        activity: AppCompatActivity,
        dialog: Dialog,
        statusView: TextView,
        creatorName: String,
        statusHfLayout: LinearLayout,
        statusClose: ImageButton,
        apiCallback: BooleanCallback,
        it: View
    ) {
        if (!isClicked.element) {
            val msg = editText.text.toString()
            // An empty message only gets ChatMessageService's notice and no result to clear this.
            isClicked.element = msg.isNotEmpty()
            ChatMessageService.sendMessage(msg, roomId) { connected: Boolean ->
                onConnectResult(
                    layout, activity, dialog, statusView, creatorName,
                    statusHfLayout, statusClose, apiCallback, isClicked, connected
                )
            }
        }
    }

    /**
     * The keyboard is hidden through the root view's window token whatever the outcome. On success
     * the input layout and the close button are hidden and the status row is shown, so the dialog
     * closes only through the delayed dismiss. On failure the dialog stays open with its input,
     * and apiCallback gets false right away.
     */
    private fun onConnectResult(
        layout: ConstraintLayout,
        activity: AppCompatActivity,
        dialog: Dialog,
        statusView: TextView,
        creatorName: String,
        statusHfLayout: LinearLayout,
        statusClose: ImageButton,
        apiCallback: BooleanCallback,
        isClicked: Ref.BooleanRef,
        connected: Boolean
    ) {
        val v = layout.rootView
        hideKeyboard(v)

        if (connected) {
            vibrateDevice(activity)
            showConfetti(dialog)
            statusView.text = "Yay! You are now connected to $creatorName."
            layout.visibility = View.GONE

            statusHfLayout.visibility = View.VISIBLE
            statusClose.visibility = View.GONE

            // Posted on the main looper so the dismissal and the callback run on the UI thread
            // after the 3000 ms celebration.
            Handler(Looper.getMainLooper()).postDelayed(
                { dismissAndNotify(dialog, apiCallback) }, 3000L
            )
        } else {
            apiCallback.onChanged(false)
        }

        // Runs on both paths, so after a failure the user can tap send again.
        isClicked.element = false
    }

    /**
     * The dialog is dismissed before true is reported. Its dismiss listener does nothing, so true
     * is the only signal sent.
     */
    private fun dismissAndNotify(dialog: Dialog, apiCallback: BooleanCallback) {
        dialog.dismiss()
        apiCallback.onChanged(true)
    }

    private fun onDismissNoop(dialog: DialogInterface) {
        // Nothing to do when this dialog is dismissed.
    }

    /**
     * The dismiss listener set in showIndPaidDialog is removed first, so apiCallback
     * receives only true.
     */
    private fun onContinueClicked(dialog: Dialog, apiCallback: BooleanCallback, it: View) {
        dialog.setOnDismissListener(null)
        dialog.dismiss()
        apiCallback.onChanged(true)
    }

    /**
     * Reports false whatever the DialogInterface is. The continue button removes this listener
     * before it dismisses, so continue never reaches it.
     */
    private fun onDismissCallback(apiCallback: BooleanCallback, dialog: DialogInterface) {
        apiCallback.onChanged(false)
    }

    /**
     * Shows the individual paid dialog with vibration and confetti.
     */
    fun showIndPaidDialog(context: Context, apiCallback: BooleanCallback) {
        val dialog = Dialog(context, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.ind_paid_layout)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val btn = dialog.findViewById<View>(R.id.continue_button)
        btn.setOnClickListener { v: View ->
            onContinueClicked(dialog, apiCallback, v)
        }

        // The cast requires context to be an AppCompatActivity; any other Context throws
        // ClassCastException here. Vibration and confetti start before the dialog is shown.
        vibrateDevice(context as AppCompatActivity)
        showConfetti(dialog)

        // Every dismissal other than continue reports false, including back press and outside touch.
        dialog.setOnDismissListener { dialogInterface ->
            onDismissCallback(apiCallback, dialogInterface)
        }

        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Fetches the chat room for the given id and passes the result
     * to the callback as a bundle.
     */
    fun loadChatRoomBundle(roomId: Int, bundleCallback: BundleCallback) {
        val retrofitClient = RetrofitClient.getClient(MyApp.getInstance())
        val api = retrofitClient.create(ChatApi::class.java)

        val prefs: SharedPreferences = PrefsHelper.getAppPreferences()
        // A missing username or email preference is sent as the literal fallback "default_token"
        // and is not rejected locally.
        val username = prefs.getString("username", "default_token")
        val email = prefs.getString("email_token", "default_token")

        // The request runs asynchronously. The callback receives a bundle on failure and on
        // every response.
        api.getChatRoomModal(roomId, username, email)
          .enqueue(ChatRoomCallback(bundleCallback))
    }

    /**
     * Always passes exactly one Bundle to bundleCallback per request. The "response" key tells
     * success; "name" and "avatar" are present only when it is true.
     */
    class ChatRoomCallback internal constructor(
        private val bundleCallback: BundleCallback
    ) : Callback<ChatModal> {

        /**
         * Failure covers network and conversion errors. The data-load-failed flag is set only on
         * this path, after the callback has run; a response with a null body does not set it.
         */
        override fun onFailure(call: Call<ChatModal>, t: Throwable) {
            val resp = Bundle()
            resp.putBoolean("response", false)
            resp.putInt("chatroom_id", 0)
            bundleCallback.onBundle(resp)
            UserSendModel.setDataLoadFailed(true)
        }

        override fun onResponse(call: Call<ChatModal>, response: Response<ChatModal>) {
            val chatModal = response.body()

            // A null body, such as from an error status, reports response=false with chatroom_id 0.
            if (chatModal != null) {
                val resp = Bundle()
                resp.putBoolean("response", true)
                // The room id goes through toInt() because the Bundle key holds an int.
                resp.putInt("chatroom_id", chatModal.getChatRoomId().toInt())
                resp.putString("name", chatModal.getUserName())
                resp.putString("avatar", chatModal.getUserPicture())

                bundleCallback.onBundle(resp)
            } else {
                val resp = Bundle()
                resp.putBoolean("response", false)
                resp.putInt("chatroom_id", 0)
                bundleCallback.onBundle(resp)
            }
        }
    }
}
