/*
 * Posts a notification on the "Local_Start" channel whose tap opens the home screen with the
 * "start_local" flag, layered over ChatActivity's declared parents. showNotification sets
 * channelLightColor before calling createChannel on API 26+, because the channel reads that field
 * only when it is created. circleBitmap becomes the large icon and the message the expanded big
 * text. The same id serves as the PendingIntent request code and the id passed to notify.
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

class LocalStartNotifier {

    /**
     * Set by showNotification just before createChannel runs; it would still be 0 if createChannel
     * were called first.
     */
    private var channelLightColor: Int = 0

    private fun createChannel(manager: NotificationManager) {

        if (manager.getNotificationChannel("Local_Start") == null) {
            val channel = NotificationChannel("Local_Start", "Local_Start",
                NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = channelLightColor
            channel.setShowBadge(true)
            channel.description = "This group includes Local's Notifications"
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            val sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.soltelin.gaffl/raw/droplet")
            channel.setSound(sound, audioAttributes)
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

            manager.createNotificationChannel(channel)

        }
    }

    private fun createHomeIntent(context: Context, notificationId: Int): Intent {
        // The "n_flag" value "start_local" and the "noti_id" value are the only extras handed to
        // the home screen. NEW_TASK plus CLEAR_TASK replaces any existing task, and NO_ANIMATION
        // suppresses the transition.
        return Intent(context, HomeActivity::class.java).putExtra("n_flag", "start_local").putExtra("noti_id", notificationId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun createPendingIntent(requestCode: Int, taskStack: TaskStackBuilder): PendingIntent? {
        // The request code equals the notification id, so repeated posts with one id share and
        // refresh a single PendingIntent instead of piling up distinct ones.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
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
        taskStack.addNextIntent(createHomeIntent(context, notificationId))
        val activity = createPendingIntent(notificationId, taskStack)


        val spannableTitle = SpannableString(title)
        // AbsoluteSizeSpan with dip set to true sizes the whole title at 12 dp.
        // INCLUSIVE_INCLUSIVE lets the span also cover text later inserted at either end.
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        val builder = NotificationCompat.Builder(context, "Local_Start").setSmallIcon(R.drawable.ic_gaffl_logo_alph).setContentTitle(spannableTitle).setContentText(message).setColor(
            ContextCompat.getColor(context, R.color.colorPrimary)).setStyle(NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).setLargeIcon(circleBitmap).setGroup("Locals").setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(activity)
        val notification: Notification = builder.build()
        // FLAG_AUTO_CANCEL is ORed into the existing flags so bits set by the builder survive.
        // DEFAULT_ALL matters only below API 26, where no channel governs sound, vibration and
        // lights.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL

        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }

    }

    companion object

}
