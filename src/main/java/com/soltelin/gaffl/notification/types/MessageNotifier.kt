/*
 * Posts a chat-message notification on the Messages channel that opens ChatActivity for a private
 * thread. showMessage first creates the channel on Android O and later. It then packs the sender
 * into an OtherUser and the thread details into a ChatActivity intent, and posts a big-text
 * notification keyed by threadID. Because threadID is the notify id, each thread shows one
 * notification that later messages replace, with setNumber carrying the message count;
 * notification_id travels only as an intent extra.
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
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.model.OtherUser
import com.soltelin.gaffl.chat.view.ChatActivity

internal class MessageNotifier {

    /**
     * Read by createChannel; showMessage assigns it before the channel check.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {

        // Creation is skipped when Messages already exists, so the settings from the first
        // creation stay in place.
        if (manager.getNotificationChannel("Messages") == null) {

            val channel = NotificationChannel(
                "Messages",
                "Messages",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.apply {
                enableLights(true)
                enableVibration(true)
                setLightColor(channelLightColor)
                setShowBadge(true)
                description = "Your Connection Messages"
                setSound(
                    Uri.parse("android.resource://com.soltelin.gaffl/raw/droplet"),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                // The channel's lock-screen visibility is public, while the notification requests
                // private visibility.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

            manager.createNotificationChannel(channel)


        }
    }

    private fun createPendingIntent(
        rqId: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent {
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Asserts a non-null result; a null result throws.
        return stackBuilder.getPendingIntent(rqId, flag)!!
    }

    fun showMessage(
        context: Context,
        title: String,
        userId: Int,
        message: String,
        circleBitmap: Bitmap,
        threadID: Int,
        messagecount: Int,
        notification_id: Int,
        picUrl : String,
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The color is set first because createChannel reads it; channels exist only from Android
        // O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        // The sender's id, display name (title) and picture URL are bundled into OtherUser and
        // passed to ChatActivity as an extra.
        val otherUser = OtherUser(userId,title,picUrl)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.apply {
            // The manifest parents of ChatActivity sit beneath the chat intent in the back stack.
            addParentStack(ChatActivity::class.java)
            // The room, sender, type, section and operation values are extras for ChatActivity;
            // NEW_TASK with CLEAR_TASK opens the chat in a fresh task.
            addNextIntent(
                Intent(context, ChatActivity::class.java)
                    .putExtra("room_id", threadID)
                    .putExtra("other_user_id", userId)
                    .putExtra("type", "private")
                    .putExtra("noti_id", notification_id)
                    .putExtra("other_user", otherUser)
                    .putExtra("section", "notification")
                    .putExtra("operation", 111)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        }

        // The request code is threadID, matching the notify id, so each thread keeps its own
        // PendingIntent and FLAG_UPDATE_CURRENT refreshes only that thread's extras.
        val pendingIntent = createPendingIntent(threadID, stackBuilder)
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Each message notification is marked as the summary of group Message, and setNumber takes
        // messagecount; for example, a third message in thread 42 updates the single thread-42
        // notification with count 3.
        val builder = androidx.core.app.NotificationCompat.Builder(context, "Messages")
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setContentTitle(spannableTitle)
            .setContentText(message)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setStyle(androidx.core.app.NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setLargeIcon(circleBitmap)
            .setGroup("Message")
            .setNumber(messagecount)
            .setGroupSummary(true)
            .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        // The summary flag is also ORed in after build, and auto-cancel comes from setAutoCancel
        // on the builder. DEFAULT_ALL replaces the builder's defaults, while from Android O the
        // channel governs sound and vibration.
        notification.flags =
            notification.flags or Notification.FLAG_GROUP_SUMMARY
        notification.defaults = Notification.DEFAULT_ALL
        // Posting is skipped when the user has disabled notifications.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(threadID, notification)
        }

        context.packageName

    }

    companion object

}
