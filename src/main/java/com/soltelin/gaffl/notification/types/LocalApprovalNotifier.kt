/*
 * Posts a notification on the Local_Approval channel that, when tapped, opens LocalsActivity for
 * one local in a fresh task. showLocalApproval runs the whole flow in order. It creates the
 * channel on Android O and later, builds a back stack and a PendingIntent keyed by
 * notification_id, and builds a big-text notification with a large icon. It then posts the
 * notification under the same id if notifications are enabled, so reusing an id replaces the
 * earlier notification and refreshes its intent extras.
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
import com.soltelin.gaffl.locals.views.LocalsActivity

internal class LocalApprovalNotifier {

    /**
     * Read by createChannel; showLocalApproval sets it from colorPrimary just before the channel
     * check.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {
        // The channel is created once, and an existing Local_Approval channel keeps its original
        // settings.
        if (manager.getNotificationChannel("Local_Approval") == null) {

            val channel = NotificationChannel(
                "Local_Approval",
                "Local_Approval",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.apply {
                enableLights(true)
                enableVibration(true)
                setLightColor(channelLightColor)
                setShowBadge(true)
                description = "This group includes Trailmate's Local Notifications"
                setSound(
                    Uri.parse("android.resource://com.soltelin.gaffl/raw/droplet"),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                // The channel's lock-screen visibility is public, while the notification itself
                // requests private visibility.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * localID and notification_id are both Ints; swapping them opens the wrong local.
     */
    private fun createIntent(localID: Int, context: Context, notification_id: Int): Intent {
        // NEW_TASK with CLEAR_TASK discards the current task, so LocalsActivity starts fresh.
        return Intent(context, LocalsActivity::class.java)
            .putExtra("localID", localID)
            .putExtra("noti_id", notification_id)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun createPendingIntent(
        notification_id: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent {
        // A mutability flag is required from Android 12; FLAG_UPDATE_CURRENT replaces the extras
        // when the request code already has a PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Throws NullPointerException if no PendingIntent is returned.
        return stackBuilder.getPendingIntent(notification_id, flag)!!
    }

    fun showLocalApproval(
        context: Context,
        title: String,
        message: String,
        localID: Int,
        circleBitmap: Bitmap,
        notification_id: Int
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This must come before createChannel, which reads channelLightColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.apply {
            // The manifest parents of ChatActivity form the back stack, with the LocalsActivity
            // intent pushed on top.
            addParentStack(ChatActivity::class.java)
            addNextIntent(createIntent(localID, context, notification_id))
        }

        val pendingIntent = createPendingIntent(notification_id, stackBuilder)
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The notification goes in group Locals, which the weekly local notifications also use, so
        // the system may bundle the two kinds together.
        val builder = NotificationCompat.Builder(context, "Local_Approval")
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setContentTitle(spannableTitle)
            .setContentText(message)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setLargeIcon(circleBitmap)
            .setGroup("Locals")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        // Auto-cancel is also forced on the built object. DEFAULT_ALL then replaces the builder's
        // defaults, though from Android O the channel's sound and vibration apply.
        notification.flags =
            notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL
        // If the user has disabled notifications, posting is skipped silently.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notification_id, notification)
        }

    }

    companion object

}
