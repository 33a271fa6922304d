/*
 * Posts a nearby-user notification on the Nearby channel that shows a picture with a title and
 * summary and opens that user's profile when tapped. showNearby creates the channel on Android O
 * and later. It then builds a ProfileActivity intent for the user id on top of ChatActivity's
 * manifest parents and wraps it in a PendingIntent keyed by notification_id. The notification is
 * posted under the same id only if notifications are enabled, so reposting an id replaces the
 * previous notification and its intent extras.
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
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.profile.view.ProfileActivity

internal class NearbyNotifier {

    /**
     * Read by createChannel; it is set from colorPrimary before every channel check.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {

        // The channel is created once, and an existing Nearby channel keeps its first settings.
        if (manager.getNotificationChannel("Nearby") == null) {

            val channel = NotificationChannel(
                "Nearby",
                "Nearby",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.apply {
                enableLights(true)
                enableVibration(true)
                setLightColor(channelLightColor)
                setShowBadge(true)
                description = "This group includes Trailmate Nearby Users Notifications"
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

    private fun createIntent(id: Int, context: Context, notification_id: Int): Intent {
        // Passes the nearby user's id with isOtherUser set to true; NEW_TASK with CLEAR_TASK
        // restarts the task at ProfileActivity.
        return Intent(context, ProfileActivity::class.java)
            .putExtra("userID", id)
            .putExtra("isOtherUser", true)
            .putExtra("noti_id", notification_id)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun createPendingIntent(
        notification_id: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent {
        // A mutability flag is required from Android 12. FLAG_UPDATE_CURRENT refreshes the extras
        // for an existing request code; for example, a second alert with id 9 makes the id-9
        // intent carry the newer user id.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Throws if the stack builder returns null.
        return stackBuilder.getPendingIntent(notification_id, flag)!!
    }

    fun showNearby(
        context: Context,
        title: String,
        notification_id: Int,
        id: Int,
        content: String?,
        image: Bitmap?
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This must come before createChannel, which reads the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.apply {
            addParentStack(ChatActivity::class.java)
            addNextIntent(createIntent(id, context, notification_id))
        }

        val pendingIntent = createPendingIntent(notification_id, stackBuilder)
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // image becomes the expanded picture, the 12 dp title becomes its title and content
        // becomes the summary; the builder sets no separate content title or text.
        val bigPicture = NotificationCompat.BigPictureStyle()
            .bigPicture(image).setBigContentTitle(spannableTitle).setSummaryText(content)
        // The notification uses the recommendation category and the Nearby group; auto-cancel is
        // set here and again on the built object.
        val builder = androidx.core.app.NotificationCompat.Builder(context, "Nearby")
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setStyle(bigPicture)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setCategory(androidx.core.app.NotificationCompat.CATEGORY_RECOMMENDATION)
            .setAutoCancel(true)
            .setGroup("Nearby")
            .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        // DEFAULT_ALL overrides the builder's defaults; from Android O the channel's sound and
        // vibration are used.
        notification.flags =
            notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL
        // Nothing is posted when notifications are disabled.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notification_id, notification)
        }

    }

    companion object

}
