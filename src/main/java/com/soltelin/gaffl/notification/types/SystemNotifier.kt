/*
 * Posts a text notification with a large icon on the "System_Notifications" channel, routing the
 * tap by a type string to HomeActivity or NotificationActionActivity. showNotification maps the
 * type to an intent, places it above HomeActivity's declared parents, makes a pending intent and
 * builds a big-text notification. postNotification then sets channelLightColor, creates the
 * channel if it is missing on API 26+, and posts. Unlike the picture notifiers, content appears
 * both as the collapsed text and in full when expanded, and circleBitmap is the large icon.
 * requestCode is reused as the notification id, the pending intent request code and the "noti_id"
 * extra.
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
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.notification.view.NotificationActionActivity

class SystemNotifier {

    companion object {
        private const val SYSTEM_NOTIFICATIONS = "System_Notifications"
        private const val ACTION_BAR_TXT_SIZE: Int = 12
    }

    /**
     * Holds the theme color for createChannel; it stays 0 until postNotification sets it.
     */
    private var channelLightColor: Int = 0

    private fun createChannel(manager: NotificationManager) {
        // An existing channel with this id is left untouched, so edits to its description, sound,
        // lights or importance here apply only where the channel is created fresh.
        if (manager.getNotificationChannel(SYSTEM_NOTIFICATIONS) == null) {
            val notificationChannel =
                NotificationChannel(SYSTEM_NOTIFICATIONS,
                    "System_Notifications",
                    NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = channelLightColor
            notificationChannel.setShowBadge(true)
            notificationChannel.description =
                "This group includes GAFFL's System Notifications"

            // Points at the raw resource "droplet" in the app package, which plays for every
            // notification on this channel from API 26.
            val sound =
                Uri.parse("android.resource://" + "com.soltelin.gaffl" + "/" + "raw" + "/" + "droplet")
            val audioAttributes =
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            notificationChannel.setSound(sound, audioAttributes)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(notificationChannel)
        }
    }

    private fun postNotification(context: Context, builder: NotificationCompat.Builder, notiId: Int){
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists only from API 26, so older devices skip channel setup and
        // rely on the defaults below. The color must be stored first, since the channel copies it
        // only at creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(mNotificationManager)
        }
        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL
        // The notification is skipped silently when the user has blocked the app's notifications.
        // A repeated id replaces the one already shown.
        if (mNotificationManager.areNotificationsEnabled()) mNotificationManager.notify(
            notiId,
            notification
        )
    }
    
    /**
     * Same mapping as in PictureNotifier. "flight", "daily_updates", "stays", "unlimited_life" and
     * unknown types all yield HomeActivity with n_flag "custom_push" and url under both "url" and
     * "custom_push". "locals" and "trips" send url as "location", and "unlimited" drops url.
     * Example: type "locals", url "Lisbon" and notiId 3 give n_flag "weekly_local", location
     * "Lisbon", noti_id 3 and filter "local".
     */
    private fun createIntent(context: Context, type: String, url: String, notiId: Int): Intent = when (type) {
        "flight" -> Intent(context, HomeActivity::class.java)
            .putExtra("noti_id", notiId)
            .putExtra("n_flag", "custom_push")
            .putExtra("url", url)
            .putExtra(
                "custom_push",
                url
            )
        "locals" -> Intent(context, HomeActivity::class.java)
            .putExtra(
                "n_flag",
                "weekly_local"
            )
            .putExtra("location", url)
            .putExtra("noti_id", notiId)
            .putExtra("filter", "local")
        "daily_updates" -> Intent(context, HomeActivity::class.java)
            .putExtra("noti_id", notiId)
            .putExtra("n_flag", "custom_push")
            .putExtra(
            "url",
            url
            )
            .putExtra(
                "custom_push",
                url
            )
        "stays" -> Intent(context, HomeActivity::class.java)
            .putExtra("noti_id", notiId)
            .putExtra("n_flag", "custom_push")
            .putExtra(
            "url",
            url
            )
            .putExtra(
                "custom_push",
                url
            )
        "trips" -> Intent(context, HomeActivity::class.java)
            .putExtra("noti_id", notiId)
            .putExtra("location", url)
            .putExtra(
                "n_flag",
                "weekly_trip"
            )
        "unlimited" -> Intent(context, NotificationActionActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("noti_id", notiId)
        "unlimited_life" -> Intent(context, HomeActivity::class.java)
            .putExtra("noti_id", notiId)
            .putExtra("n_flag", "custom_push")
            .putExtra(
            "url",
            url
            )
            .putExtra(
                "custom_push",
                url
            )
        else -> Intent(context, HomeActivity::class.java)
            .putExtra("noti_id", notiId)
            .putExtra("n_flag", "custom_push")
            .putExtra(
            "url",
            url
            )
            .putExtra(
                "custom_push",
                url
            )
    }

    /**
     * FLAG_MUTABLE is added only on API 31+, where an explicit mutability flag is required.
     * FLAG_UPDATE_CURRENT on both branches replaces the extras when the request code is reused.
     */
    private fun createPendingIntent(requestCode: Int, taskStackBuilder: TaskStackBuilder): PendingIntent? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            taskStackBuilder.getPendingIntent(
                requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
        taskStackBuilder.getPendingIntent(
            requestCode,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
    
    fun showNotification(
        context: Context,
        title: String,
        content: String,
        circleBitmap: Bitmap,
        url: String,
        requestCode: Int,
        type: String
    ) {
        val sysIntent: Intent = createIntent(context, type, url, requestCode)
        val sysTaskStackBuilder = TaskStackBuilder.create(context)
        // Back from the opened screen leads through HomeActivity's manifest parents, with the
        // intent from createIntent pushed on top.
        sysTaskStackBuilder.addParentStack(HomeActivity::class.java)
        sysTaskStackBuilder.addNextIntent(sysIntent)
        
        val sysResultPendingIntent =
            createPendingIntent(requestCode, sysTaskStackBuilder)

        // AbsoluteSizeSpan with dip set to true draws the entire title at 12 dp; a 5-character
        // title gets a span over indices 0 to 5.
        val ssBuilder = SpannableString(title)
        ssBuilder.setSpan(
            AbsoluteSizeSpan(ACTION_BAR_TXT_SIZE, true), 0, title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // BigTextStyle shows the full content when expanded, while setContentText keeps the
        // collapsed line. Unlike the picture notifiers, no category is set here.
        val mBuilder = NotificationCompat.Builder(context, SYSTEM_NOTIFICATIONS)
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setContentTitle(ssBuilder)
            .setContentText(content)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setLargeIcon(circleBitmap)
            .setGroup("System Notifications")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(sysResultPendingIntent)

        // Posting goes through postNotification, which makes sure the channel exists first.
        postNotification(context, mBuilder, requestCode)
    }
}
