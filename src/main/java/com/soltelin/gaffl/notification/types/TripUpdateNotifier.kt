/*
 * Posts a trip notification on the "Trip_Update" channel that opens HomeActivity with "n_flag" =
 * "weekly_trip" and the caller's location. It follows the same flow as the other notifiers:
 * channel setup on O and later using channelLightColor, a back stack under ChatActivity's manifest
 * parents, and a PendingIntent keyed by notificationId. The notification itself uses BigTextStyle
 * with circleBitmap as the large icon. Its group key "Trips" is also used by TripApprovalNotifier.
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
import com.soltelin.gaffl.home.view.HomeActivity

class TripUpdateNotifier {

    /**
     * Stays 0 until showNotification sets it; createChannel copies it into the channel only on
     * first creation.
     */
    private var channelLightColor = 0

    private fun buildHomeIntent(
        location: String,
        context: Context,
        notificationId: Int
    ): Intent {
        // location rides along unchanged as an extra. Notifications posted with different ids keep
        // separate locations, while a repeated id carries only the newest one.
        return Intent(context, HomeActivity::class.java)
            .putExtra("n_flag", "weekly_trip")
            .putExtra("location", location)
            .putExtra("noti_id", notificationId)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun buildPendingIntent(
        notificationId: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent? {
        // Android 12 and later require an explicit mutability flag on PendingIntents.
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
        // An existing channel is left untouched, so its first settings remain in force.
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
                // The package name in the sound URI is fixed text and must match the app's
                // package.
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
        circleBitmap: Bitmap,
        notificationId: Int,
        location: String
    ) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        // The parents declared for ChatActivity in the manifest sit below HomeActivity, so Back
        // walks that chain.
        stackBuilder.addParentStack(ChatActivity::class.java)
        stackBuilder.addNextIntent(buildHomeIntent(location, context, notificationId))
        val weeklyTripIntent = buildPendingIntent(notificationId, stackBuilder)

        val spannableString = SpannableString(title)
        // The whole title is set to 12 density-independent pixels.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            setContentTitle(spannableString)
            setContentText(message)
            setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            // The expanded view shows the full message; the collapsed view shows one line.
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )
            setAutoCancel(true)
            setLargeIcon(circleBitmap)
            setGroup("Trips")
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            setContentIntent(weeklyTripIntent)
        }

        val notification: Notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // From O onward the channel's settings replace these defaults.
        notification.defaults = notification.defaults or Notification.DEFAULT_ALL

        // Blocked notifications are skipped silently.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }
    }

    companion object {
        private val CHANNEL_ID = "Trip_Update"
        private val CHANNEL_NAME = "Trip_Update"
        /**
         * Like the channel name, this text is applied only when the channel is first created.
         */
        private val CHANNEL_DESCRIPTION = "This group includes GAFFL's Subscription Notifications"
    }


}
