/*
 * Posts a notification on the "Trip_Similarity" channel that opens TripsDetailsActivity for the
 * given trip id when tapped. On API 26+ showNotification assigns channelLightColor and then calls
 * createChannel, since the channel reads that field at creation. Unlike the chat-based notifiers,
 * the back stack is built from TripsDetailsActivity's own declared parents. The notification joins
 * the "Trips" group, with the message as expanded big text and circleBitmap as the large icon.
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
import com.soltelin.gaffl.home.view.TripsDetailsActivity

class TripSimilarityNotifier {

    private var channelLightColor: Int = 0

    private fun createChannel(manager: NotificationManager) {

        if (manager.getNotificationChannel("Trip_Similarity") == null) {
            val channel = NotificationChannel("Trip_Similarity", "Trip_Similarity",
                NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = channelLightColor
            channel.setShowBadge(true)
            channel.description = "This group includes Wayfarer's Subscription Notifications"
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            val sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.soltelin.gaffl/raw/droplet")
            channel.setSound(sound, audioAttributes)
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

            manager.createNotificationChannel(channel)

        }
    }

    private fun createTripsIntent(tripId: Int, context: Context, notificationId: Int): Intent {
        // Passes tripId under "tripID" and the notification id under "noti_id". NEW_TASK with
        // CLEAR_TASK starts the stack in a fresh task.
        return Intent(context, TripsDetailsActivity::class.java).putExtra("tripID", tripId).putExtra("noti_id", notificationId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun createPendingIntent(requestCode: Int, taskStack: TaskStackBuilder): PendingIntent? {
        // Example: posting trip 12 with id 3, then trip 15 with id 3, leaves one PendingIntent
        // whose extras now name trip 15, because FLAG_UPDATE_CURRENT overwrites them. API 31+
        // demands an explicit mutability flag.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    fun showNotification(context: Context, title: String, message: String, tripId: Int, circleBitmap: Bitmap, notificationId: Int) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val taskStack = TaskStackBuilder.create(context)
        // Adds the parent chain declared for TripsDetailsActivity, then the details intent itself
        // on top, so Back from the details screen walks into that chain.
        taskStack.addParentStack(TripsDetailsActivity::class.java)
        taskStack.addNextIntent(createTripsIntent(tripId, context, notificationId))
        val activity = createPendingIntent(notificationId, taskStack)


        // Wraps the title, not the message, and sizes all of it at 12 dp.
        val spannableMessage = SpannableString(title)
        spannableMessage.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        // The large icon and BigTextStyle let the full message show when expanded. The collapsed
        // row shows the sized title and the message.
        val builder = NotificationCompat.Builder(context, "Trip_Similarity").setSmallIcon(R.drawable.ic_gaffl_logo_alph).setContentTitle(spannableMessage).setContentText(message).setColor(
            ContextCompat.getColor(context, R.color.colorPrimary)).setStyle(NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).setLargeIcon(circleBitmap).setGroup("Trips").setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(activity)
        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL

        // Posting under an id already shown replaces that notification rather than adding a second
        // one.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }

    }

    companion object

}
