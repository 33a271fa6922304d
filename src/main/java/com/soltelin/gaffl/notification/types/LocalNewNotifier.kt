/*
 * Posts one notification whose tap opens LocalsActivity for the given local id, with circleBitmap
 * shown as a big picture. On API 26+ showNotification first stores the primary colour in
 * channelLightColor and only then calls createChannel, which reads that field, so that order must
 * hold. It then puts the locals intent on top of ChatActivity's declared parents and wraps the
 * stack through createPendingIntent, keyed by the notification id. It posts under that same id.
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
import com.soltelin.gaffl.locals.views.LocalsActivity

class LocalNewNotifier {

    /**
     * Read only by createChannel; it stays 0 until showNotification assigns it just before the
     * channel is created.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {
        // If a channel with this id already exists the block is skipped, so changed settings here
        // take effect only where the channel has not been created yet.
        if (manager.getNotificationChannel("Local_New") == null) {
            val channel = NotificationChannel("Local_New", "Local_New",
                NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = channelLightColor
            channel.setShowBadge(true)
            channel.description = "This group includes Wayfarer's Local Notifications"
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            val sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.soltelin.gaffl/raw/droplet")
            channel.setSound(sound, audioAttributes)
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

            manager.createNotificationChannel(channel)

        }
    }

    private fun createLocalsIntent(localId: Int, context: Context, notificationId: Int): Intent {
        return Intent(context, LocalsActivity::class.java).putExtra("localID", localId).putExtra("noti_id", notificationId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    /**
     * Using the notification id as request code gives each id its own PendingIntent. With
     * FLAG_UPDATE_CURRENT, a repeat call for id 5 reuses the existing one and replaces its extras.
     * API 31 and later require a mutability flag, hence FLAG_MUTABLE there.
     */
    private fun createPendingIntent(requestCode: Int, taskStack: TaskStackBuilder): PendingIntent? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    fun showNotification(context: Context, title: String, notificationId: Int, localId: Int, message: String, circleBitmap: Bitmap) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val taskStack = TaskStackBuilder.create(context)
        taskStack.addParentStack(ChatActivity::class.java)
        taskStack.addNextIntent(createLocalsIntent(localId, context, notificationId))
        val activity = createPendingIntent(notificationId, taskStack)


        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        // The expanded form shows circleBitmap large, with the message as its summary line.
        val n = NotificationCompat.BigPictureStyle().bigPicture(circleBitmap).setBigContentTitle(spannableTitle).setSummaryText(message)

        val builder = NotificationCompat.Builder(context, "Local_New").setSmallIcon(R.drawable.ic_gaffl_logo_alph).setColor(
            ContextCompat.getColor(context, R.color.colorPrimary)).setContentTitle(title).setContentText(message).setStyle(n).setAutoCancel(true).setCategory(NotificationCompat.CATEGORY_RECOMMENDATION).setGroup("Locals").setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(activity)
        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL

        // When the app's notifications are turned off nothing is posted. An id already on screen
        // is replaced by the new notification.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }

    }

    companion object

}
