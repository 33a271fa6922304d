/*
 * Posts a notification on the "Trip_Start" channel whose tap opens the home screen with the
 * "start_trip" flag, stacked over ChatActivity's declared parents. On API 26+ showNotification
 * writes channelLightColor before calling createChannel, since the channel reads it only at
 * creation. The notification id doubles as the PendingIntent request code and the id passed to
 * notify. Reposting an id therefore replaces both the shown notification and its tap extras.
 */
package com.soltelin.gaffl.notification.types

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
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

class TripStartNotifier {
    /**
     * State shared by showNotification and createChannel; it is 0 until the first call on API 26+.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {

        // The check keeps repeat calls cheap and leaves an existing "Trip_Start" channel
        // untouched, so its light, sound and visibility stay as first created even if this code
        // changes.
        if (manager.getNotificationChannel("Trip_Start") == null) {
            val channel = NotificationChannel("Trip_Start", "Trip_Start",
                NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = channelLightColor
            channel.setShowBadge(true)
            channel.description = "This group includes Wayfarer's Subscription Notifications"
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // An android.resource URI naming the raw resource droplet in that package; the channel
            // plays it with notification usage.
            val sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.soltelin.gaffl/raw/droplet")
            channel.setSound(sound, audioAttributes)
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

            manager.createNotificationChannel(channel)

        }
    }

    /**
     * The parameters come in the order (notificationId, context), the reverse of the other
     * home-intent builders. The extras are "n_flag" set to "start_trip" and "noti_id".
     */
    private fun createHomeIntent(notificationId: Int, context: Context) =
        Intent(context, HomeActivity::class.java).putExtra("n_flag", "start_trip").putExtra("noti_id", notificationId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    private fun createPendingIntent(notificationId: Int, taskStack: TaskStackBuilder): PendingIntent? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_MUTABLE is added from API 31, where a PendingIntent must state its mutability
            // or creating it fails.
            taskStack.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            taskStack.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    fun showNotification(context: Context, title: String, message: String, circleBitmap:Bitmap, notificationId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val taskStack = TaskStackBuilder.create(context)
        taskStack.addParentStack(ChatActivity::class.java)
        taskStack.addNextIntent(createHomeIntent(notificationId, context))
        val activity = createPendingIntent(notificationId, taskStack)


        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        val builder = NotificationCompat.Builder(context, "Trip_Start").setSmallIcon(R.drawable.ic_gaffl_logo_alph).setContentTitle(spannableTitle).setContentText(message).setColor(
            ContextCompat.getColor(context, R.color.colorPrimary)).setStyle(NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).setLargeIcon(circleBitmap).setGroup("Trips").setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(activity)
        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL

        // If the app's notifications are off, the notification is dropped, not queued.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }

    }

    companion object

}
