/*
 * Posts a high-importance notification that, when tapped, opens NotificationActionActivity on top
 * of ChatActivity's manifest-declared parent chain. show() first makes sure the "Subscription"
 * channel exists on API 26+. It sets channelLightColor just before building the channel, so that
 * order matters. It then builds the back stack and a PendingIntent, and finally assembles a
 * NotificationCompat notification in that channel. The notification id serves three roles: the
 * "noti_id" extra, the PendingIntent request code and the notify id. Posting again with the same
 * id therefore replaces both the shown notification and its pending intent's extras. Nothing is
 * posted when notifications are disabled for the app.
 */
package com.soltelin.gaffl.notification.types

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.notification.view.NotificationActionActivity

class SubscriptionNotifier {

    /**
     * Written by show() right before createSubscriptionChannel runs, so a newly created channel
     * gets the resolved primary colour rather than the 0 default.
     */
    private var channelLightColor = 0


    /**
     * Channel lookup and creation are API 26+ calls, which is why show() calls this only behind
     * its SDK check.
     */
    private  fun createSubscriptionChannel(manager:NotificationManager){
        // An existing channel is left untouched, so its light, sound and importance stay as they
        // were when first created.
        var channel = manager.getNotificationChannel("Subscription")
        if (channel == null) {

                channel = NotificationChannel("Subscription", "Subscription", NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.lightColor = channelLightColor
                channel.setShowBadge(true)
                channel.description = "This group includes Roamly's " +
                        "Subscription" +
                        " Notifications"
                val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                // On API 26+ this channel sound is what plays for the notification; the
                // notification's own defaults set in show() do not override it.
                channel.setSound(Uri.parse("android.resource://com.soltelin.gaffl/raw/droplet"), audioAttributes)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            manager.createNotificationChannel(channel)
        }
    }

    /**
     * "noti_id" lets NotificationActionActivity record which push was opened; NEW_TASK with
     * CLEAR_TASK starts it in a fresh task that replaces any existing one.
     */
    private fun createActivityIntent(context: Context, notificationId: Int): Intent {
        val intent = Intent(context, NotificationActionActivity::class.java)
                .putExtra("noti_id", notificationId)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        return intent
    }

    /**
     * From API 31 (S) a mutability flag is required, so FLAG_MUTABLE is added there only. With
     * FLAG_UPDATE_CURRENT, a second show() with id 7 keeps one PendingIntent for request code 7
     * and replaces its extras with the newest ones.
     */
    private fun createPendingIntent(id: Int, taskBuilder: TaskStackBuilder) = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> taskBuilder.getPendingIntent(id,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE)
        else -> taskBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {

    }

    fun show(context: Context, title: String, message: String, circleBitmap: Bitmap, notificationId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Must match the id used in createSubscriptionChannel; the same string is reused as the
        // group key.
        val CHANNEL_ID = "Subscription" // The id of the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createSubscriptionChannel(manager)
        }
        // The stack holds ChatActivity's parent activities as declared in the manifest, then the
        // NotificationActionActivity intent on top, so back from it walks that chain.
        val taskBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
        // Add the Activity to the task stack as a parent

        taskBuilder.addParentStack(ChatActivity::class.java)
        // Push the content Intent onto the stack
        taskBuilder.addNextIntent(createActivityIntent(context, notificationId))
        // Get a PendingIntent containing the entire back stack
        val intent = createPendingIntent(notificationId, taskBuilder)
        val notification: Notification

        val titleSpannable = SpannableString(title)

        // 12dp applied over the whole title. With an empty title the span is 0..0, which
        // SPAN_INCLUSIVE_INCLUSIVE permits where an exclusive-exclusive span would throw.
        titleSpannable.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Content text is the collapsed single line and BigTextStyle shows the full message when
        // expanded; setPriority only matters below API 26, where there is no channel importance.
        notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_gaffl_logo_alph)

                .setContentTitle(titleSpannable)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary)) // small icon background color
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setAutoCancel(true)
                .setLargeIcon(circleBitmap)
                .setGroup(CHANNEL_ID)
                .setPriority(Notification.PRIORITY_DEFAULT) // set priority
                .setContentIntent(intent)
                .build()

        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // DEFAULT_ALL asks for the default sound, vibration and lights, which take effect only on
        // pre-channel devices.
        notification.defaults = notification.defaults or Notification.DEFAULT_ALL
        // Checks the app-wide setting only; a blocked channel still lets this pass and notify is
        // then silently dropped by the system.
        if (manager.areNotificationsEnabled()) {
            manager.notify(notificationId, notification)
        }
    }
}
