/*
 * Posts a weekly locals recommendation with a big picture on the Local_Weekly channel, and what a
 * tap opens depends on action. showWeeklyLocal first creates the channel on Android O and later.
 * It then lets createIntent choose between a HomeActivity view filtered for a city and a
 * LocalsActivity detail screen. That intent is stacked on ChatActivity's manifest parents and
 * wrapped in a PendingIntent keyed by notification_id. The notification is posted under the same
 * id only if notifications are enabled, so reusing an id replaces the earlier one.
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
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.locals.views.LocalsActivity

internal class WeeklyLocalNotifier {

    /**
     * Read by createChannel; showWeeklyLocal sets it from colorPrimary before the channel check.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {
        // The channel is created once, and an existing Local_Weekly channel keeps its first
        // settings.
        if (manager.getNotificationChannel("Local_Weekly") == null) {

            val channel = NotificationChannel(
                "Local_Weekly",
                "Local_Weekly",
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
                // The channel's lock-screen visibility is public, while the notification requests
                // private visibility.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * local_id is the local id and notification_id the notification id.
     */
    private fun createIntent(
        action: String?,
        city_name: String?,
        local_id: Int,
        context: Context,
        notification_id: Int
    ): Intent {
        // Chooses the target by exact string match on action. locals opens HomeActivity filtered
        // to local listings for city_name, and local_details opens LocalsActivity for local_id in
        // a fresh task. Any other value, including null, also opens LocalsActivity.
        return when (action) {
            "locals" -> {
                val intent = Intent(context, HomeActivity::class.java)
                // n_flag weekly_local, location and filter local are extras for HomeActivity; for
                // example, city_name Lisbon gives location Lisbon, and a null city_name gives a
                // null location extra.
                intent.putExtra("n_flag", "weekly_local")
                intent.putExtra("location", city_name)
                intent.putExtra("filter", "local")
                intent.putExtra("noti_id", notification_id)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent
            }
            "local_details" -> {
                val intent = Intent(context, LocalsActivity::class.java)
                intent.putExtra(
                    "localID",
                    local_id
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent
            }
            else -> {
                // This fallback sets neither task flags nor noti_id, only localID.
                val intent = Intent(context, LocalsActivity::class.java)
                intent.putExtra(
                    "localID",
                    local_id
                )
                intent
            }
        }

    }

    private fun createPendingIntent(
        notification_id: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent {
        // A mutability flag is required from Android 12; FLAG_UPDATE_CURRENT swaps in new extras
        // for a request code that already has a PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Throws if the stack builder returns null.
        return stackBuilder.getPendingIntent(notification_id, flag)!!
    }

    fun showWeeklyLocal(
        context: Context,
        title: String,
        content: String,
        circleBitmap: Bitmap,
        notification_id: Int,
        local_id: Int,
        city_name: String?,
        action: String
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This must precede createChannel, which reads channelLightColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.apply {
            // The manifest parents of ChatActivity form the back stack under whichever intent
            // createIntent returns.
            addParentStack(ChatActivity::class.java)
            addNextIntent(
                createIntent(
                    action, city_name, local_id,
                    context, notification_id
                )
            )
        }

        val pendingIntent = createPendingIntent(notification_id, stackBuilder)
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // circleBitmap becomes the expanded picture, with the 12 dp title as its title and content
        // as the summary.
        val bigPicture = NotificationCompat.BigPictureStyle()
            .bigPicture(circleBitmap)
            .setBigContentTitle(spannableTitle)
            .setSummaryText(content)
        // The notification uses the recommendation category and group Locals, which local approval
        // notifications also use.
        val builder = NotificationCompat.Builder(context, "Local_Weekly")
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setStyle(bigPicture)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setGroup("Locals")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        // Auto-cancel is forced on the built object. DEFAULT_ALL replaces the builder's defaults,
        // though from Android O the channel's sound and vibration apply.
        notification.flags =
            notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL
        // When notifications are disabled, posting is skipped without error.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notification_id, notification)
        }

    }

    companion object

}
