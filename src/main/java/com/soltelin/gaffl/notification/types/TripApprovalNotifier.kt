/*
 * Posts a trip notification on the "Trip_Approval" channel that opens TripsDetailsActivity for the
 * given tripId. showNotification sets channelLightColor and creates the channel on O and later. It
 * then builds a back stack and a PendingIntent keyed by notificationId. Finally it builds a
 * standard notification with a 12dp title, an expandable message and circleBitmap as the large
 * icon. It shares the group key "Trips" with TripUpdateNotifier, so notifications from both are
 * grouped even though they use separate channels.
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
import com.soltelin.gaffl.home.view.TripsDetailsActivity

class TripApprovalNotifier {

    /**
     * Light colour for the new channel; it must be set before createChannel reads it.
     */
    private var channelLightColor = 0

    private fun buildTripDetailsIntent(
        tripId: Int,
        context: Context,
        notificationId: Int
    ): Intent {
        // tripId travels as the "tripID" extra and the notification id as "noti_id";
        // NEW_TASK|CLEAR_TASK start the screen in a fresh task.
        return Intent(context, TripsDetailsActivity::class.java)
            .putExtra("tripID", tripId)
            .putExtra("noti_id", notificationId)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun buildPendingIntent(
        notificationId: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent? {
        // S and later need FLAG_IMMUTABLE. The request code is notificationId, so two trips posted
        // with the same id share one PendingIntent; FLAG_UPDATE_CURRENT makes the later tripId
        // overwrite the earlier one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    private fun createChannel(manager: NotificationManager) {
        // Only a missing channel is created; an existing one keeps the settings it was first
        // created with.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {

            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
                lightColor = channelLightColor
                setShowBadge(true)
                description = CHANNEL_DESCRIPTION
                setSound(
                    Uri.parse("android.resource://com.soltelin.gaffl/raw/droplet"),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

            manager.createNotificationChannel(channel)
        }
    }

    fun showNotification(
        context: Context,
        title: String,
        message: String,
        tripId: Int,
        circleBitmap : Bitmap,
        notificationId: Int
    ) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        // The parents declared for ChatActivity in the manifest sit below TripsDetailsActivity in
        // the back stack.
        stackBuilder.addParentStack(ChatActivity::class.java)
        stackBuilder.addNextIntent(buildTripDetailsIntent(tripId, context, notificationId))
        val tripApprovalIntent = buildPendingIntent(notificationId, stackBuilder)


            val spannableString = SpannableString(title)
            // AbsoluteSizeSpan(12, true) sets the whole title to 12 density-independent pixels; an
            // empty title yields a zero-length span.
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    12,
                    true
                ), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_gaffl_logo_alph)
                setContentTitle(spannableString)
                setContentText(message)
                setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                // BigTextStyle shows the full message when expanded, while setContentText shows it
                // on one line when collapsed.
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(message)
                )
                setAutoCancel(true)
                setLargeIcon(circleBitmap)
                setGroup("Trips")
                setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                setContentIntent(tripApprovalIntent)
            }

            val notification: Notification = notificationBuilder.build()
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // On O and later the channel's sound, vibration and lights take the place of these
            // defaults.
            notification.defaults = notification.defaults or Notification.DEFAULT_ALL
            // Posting is skipped without notice when app notifications are disabled; a repeated
            // notificationId replaces the earlier notification.
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(notificationId, notification)
            }

    }

    companion object {
        private val CHANNEL_ID = "Trip_Approval"
        private val CHANNEL_NAME = "Trip_Approval"
        private val CHANNEL_DESCRIPTION = "This group includes GAFFL's Trip Notifications"
    }

}
