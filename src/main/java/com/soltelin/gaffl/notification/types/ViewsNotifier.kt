/*
 * Posts notifications on the "Views" channel, either a plain one or an expanded one built from
 * custom layouts. Both kinds open the home screen with the "plan_view" flag. Each public method
 * builds its content, gets a PendingIntent from createPendingIntent and hands the builder to
 * postNotification, which ensures the channel exists, builds the notification and posts it. The id
 * passed in serves as the request code, the "noti_id" extra and the notification id. Unlike the
 * other notifiers, this channel hides content on a secure lock screen.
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
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.notification.service.TimeBadgeRenderer

class ViewsNotifier {
    /**
     * Assigned in postNotification just before createChannel, which copies it into a new channel.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {

        // Skipped when "Views" already exists, so these settings apply only when the channel is
        // first created on a device.
        if (manager.getNotificationChannel("Views") == null) {
            val channel = NotificationChannel("Views", "Views",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = channelLightColor
            channel.setShowBadge(true)
            channel.description = "This group includes view notifications of your plans"
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            val sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.soltelin.gaffl/raw/droplet")
            channel.setSound(sound, audioAttributes)
            // PRIVATE shows the notification on a secure lock screen but hides its content there,
            // unlike the PUBLIC channels of the other notifiers.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)

            manager.createNotificationChannel(channel)

        }
    }

    /**
     * Channel creation happens here rather than in the callers, after their builder is already
     * made; the channel only has to exist when notify runs.
     */
    private fun postNotification(context: Context, builder: NotificationCompat.Builder, id: Int) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL




        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(id, notification)
        }

    }

    private fun createHomeIntent(context: Context, notificationId: Int) =
        Intent(context, HomeActivity::class.java).putExtra("n_flag", "plan_view").putExtra("noti_id", notificationId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    /**
     * Builds the back stack itself. Both callers pass id for both requestCode and notificationId,
     * so id 4 yields request code 4 and "noti_id" 4.
     */
    private fun createPendingIntent(context: Context, requestCode: Int, notificationId: Int): PendingIntent? {
        val taskStack = TaskStackBuilder.create(context)
        taskStack.addParentStack(ChatActivity::class.java)
        taskStack.addNextIntent(createHomeIntent(context, notificationId))
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            taskStack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    fun showExpandedNotification(context: Context, title: String, id: Int, message: String, circleBitmap: Bitmap, circleBitmap2: Bitmap)  {
        val activity = createPendingIntent(context, id, id)


        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // vm is the expanded layout and vmCol the collapsed one. DecoratedCustomViewStyle wraps
        // both in the system header with the icon and app name.
        val vm = RemoteViews(context.packageName, R.layout.c_notification_exp)
        val vmCol = RemoteViews(context.packageName, R.layout.c_notificaiton_col)

        vm.setImageViewBitmap(R.id.notification_1, circleBitmap)
        vm.setImageViewBitmap(R.id.notification_2, circleBitmap2)
        // The expanded layout gets the current time as a bitmap from
        // TimeBadgeRenderer.createTimeBadge, while the collapsed layout below gets the formatted
        // time as plain text.
        vm.setImageViewBitmap(R.id.timestamp, TimeBadgeRenderer.createTimeBadge(context,
                DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
                ))
        vm.setTextViewText(R.id.content_title, title)
        vm.setTextViewText(R.id.content_text, message)

        vmCol.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(
                context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
        )
        )
        vmCol.setTextViewText(R.id.content_title, title)
        vmCol.setTextViewText(R.id.content_text, message)

        // No content title or text is set on this builder; the custom views carry them instead.
        val builder =
            NotificationCompat.Builder(context, "Views").setSmallIcon(R.drawable.ic_gaffl_logo_alph).setStyle(NotificationCompat.DecoratedCustomViewStyle()).setCustomContentView(vmCol).setCustomBigContentView(vm).setColor(
                ContextCompat.getColor(context, R.color.colorPrimary)
            ).setAutoCancel(true).setGroup("Views").setCategory(NotificationCompat.CATEGORY_SOCIAL).setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(activity)
        postNotification(context, builder, id)

    }

    fun showNotification(context: Context, title: String, id: Int, message: String, circleBitmap: Bitmap) {

        val activity = createPendingIntent(context, id, id)


        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // The plain variant uses the sized title, the message as big text and circleBitmap as the
        // large icon, in the same "Views" group.
        val builder = NotificationCompat.Builder(context, "Views").setSmallIcon(R.drawable.ic_gaffl_logo_alph).setContentTitle(spannableTitle).setContentText(message).setColor(
            ContextCompat.getColor(context, R.color.colorPrimary)
        ).setStyle(NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).setLargeIcon(circleBitmap).setGroup("Views").setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(activity)
        postNotification(context, builder, id)


    }

    companion object
}
