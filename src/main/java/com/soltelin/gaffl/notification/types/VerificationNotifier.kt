/*
 * Posts a notification on the "Verification" channel whose tap target depends on the action
 * string. buildRouteIntent maps the action to one of three screens. showNotification puts that
 * intent on a back stack under ChatActivity's manifest parents and wraps it in a PendingIntent
 * keyed by notificationId. On O and later the channel is created first, with channelLightColor
 * assigned just before createChannel reads it. The notification is a BigTextStyle message with
 * circleBitmap as the large icon, in group "Verification".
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
import com.soltelin.gaffl.profile.view.ProfileActivity
import com.soltelin.gaffl.verification.VerificationActivity

/**
 * Builds and posts notifications on the Verification channel, opening
 * the screen that matches the notification's action.
 */
class VerificationNotifier {

    /**
     * Copied into the channel only when createChannel first creates it; 0 until showNotification
     * sets it.
     */
    private var channelLightColor = 0

    companion object {
        private val CHANNEL_ID = "Verification"
        private val CHANNEL_NAME = "Verification"
        private val CHANNEL_DESCRIPTION = "This group includes user messages, system messages, support reply"
    }

    /**
     * Builds the deep-link intent for the given [action] payload value.
   */
    private fun buildRouteIntent(
        action: String,
        context: Context,
        notificationId: Int
    ): Intent {

        // Matching is exact and case-sensitive: "verify" opens VerificationActivity and "trips"
        // opens HomeActivity with "n_flag" = "weekly_trip". Anything else, e.g. "Verify", "" or
        // "profile", falls through to ProfileActivity with "isOtherUser" = false.
        return when (action) {
                "verify" -> {
                    // Every branch carries "noti_id" and NEW_TASK|CLEAR_TASK|NO_ANIMATION, so
                    // whichever screen is chosen starts in a fresh task.
                    Intent(context, VerificationActivity::class.java)
                        .putExtra("noti_id", notificationId)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

                "trips" -> {
                    Intent(context, HomeActivity::class.java)
                        .putExtra("n_flag", "weekly_trip")
                        .putExtra("noti_id", notificationId)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

                else -> {
                    Intent(context, ProfileActivity::class.java)
                        .putExtra("noti_id", notificationId)
                        .putExtra("isOtherUser", false)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

            }
    }

    private fun buildPendingIntent(
        notificationId: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent? {
        // Android 12 and later require FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT refreshes the extras of
        // an earlier matching PendingIntent with the same request code.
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
        // Only a missing channel is created; an existing one keeps its original importance, sound
        // and lights.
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
                // The sound URI names the package as fixed text, so it must equal the app's
                // package to resolve.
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
        notificationId: Int,
        message: String,
        circleBitmap: Bitmap,
        action: String
    ) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channel APIs exist only from API 26, so the colour lookup and channel creation run only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(ChatActivity::class.java)
        // The routed intent goes on top of ChatActivity's manifest parents, so Back from it walks
        // that chain.
        stackBuilder.addNextIntent(buildRouteIntent(action, context, notificationId))
        val instagramVerificationIntent = buildPendingIntent(notificationId, stackBuilder)

        val spannableString = SpannableString(title).apply {
            // Sets the whole title to 12 density-independent pixels; an empty title yields a
            // zero-length span.
            setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                title.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            setContentTitle(spannableString)
            setContentText(message)
            setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            // The expanded view shows the full message; collapsed, only one line of setContentText
            // is visible.
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )
            setAutoCancel(true)
            setLargeIcon(circleBitmap)
            setGroup("Verification")
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

            setContentIntent(instagramVerificationIntent)
        }

        val notification: Notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // On O and later the channel's sound, vibration and lights are used instead of these
        // defaults.
        notification.defaults = notification.defaults or Notification.DEFAULT_ALL

        // When the user has disabled the app's notifications nothing is posted; a repeated
        // notificationId replaces the earlier one.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }
        context.packageName
    }
}
