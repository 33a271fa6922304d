/*
 * Shows a big-picture notification on a "Blog" channel that opens BlogActivity for one blog item
 * when tapped. showBlogNotification drives the whole flow. On API 26+ it first sets
 * channelLightColor and then creates the channel if it is missing. It then builds the launch
 * intent inside a TaskStackBuilder, wraps it in a pending intent and posts the notification.
 * requestCode serves as the notification id, the pending intent request code and the "noti_id"
 * extra, so reusing a code replaces the shown notification and the intent's extras together.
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
import com.soltelin.gaffl.chat.view.ChatActivity
import com.soltelin.gaffl.home.view.BlogActivity

class BlogNotifier {
    companion object{
        private const val BLOG = "Blog"
        private const val ACTION_BAR_TXT_SIZE: Int = 12
    }

    /**
     * Written by showBlogNotification right before createChannel reads it; until then it holds 0.
     */
    private var channelLightColor: Int = 0

    private fun createChannel(manager: NotificationManager) {
        // The channel is created only when none with this id exists, so changes to its sound,
        // lights or importance here do not reach devices that already have it.
        if (manager.getNotificationChannel(BLOG) == null) {
            val notificationChannel =
                NotificationChannel(
                    BLOG,
                    "Blog",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = channelLightColor
            notificationChannel.setShowBadge(true)
            notificationChannel.description =
                "This group includes GAFFL's Subscription Notifications"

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

    /**
     * setFlags replaces every flag with NEW_TASK and CLEAR_TASK, so BlogActivity starts in a fresh
     * task. NO_ANIMATION must be added afterwards, because a later setFlags would drop it.
     */
    private fun createIntent(blogId: Int, context: Context, notiId: Int): Intent = Intent(
        context,
        BlogActivity::class.java
    )
        .putExtra("blog_id", blogId)
        .putExtra("noti_id", notiId)
        .setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    /**
     * From Android 12 (API 31) a pending intent must declare its mutability or creation fails,
     * hence FLAG_MUTABLE there. FLAG_UPDATE_CURRENT lets a repeated request code overwrite the old
     * extras.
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

    fun showBlogNotification(
        context: Context,
        title: String,
        requestCode: Int,
        itemId: Int,
        message: String?,
        bitmap: Bitmap?,
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val resultIntent: Intent = createIntent(itemId, context, requestCode)
        val taskStackBuilder = TaskStackBuilder.create(context)
        // addParentStack adds the parent chain declared for ChatActivity in the manifest, not
        // ChatActivity itself. resultIntent is placed above that chain for Back navigation.
        taskStackBuilder.addParentStack(ChatActivity::class.java)
        taskStackBuilder.addNextIntent(resultIntent)

        val pendingIntent =
            createPendingIntent(requestCode, taskStackBuilder)

        // With dip set to true the span sizes the whole title at 12 dp; for the title "New post"
        // it covers indices 0 to 8.
        val ssBuilder = SpannableString(title)
        ssBuilder.setSpan(
            AbsoluteSizeSpan(ACTION_BAR_TXT_SIZE, true), 0, title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)
            .setBigContentTitle(ssBuilder)
            .setSummaryText(message)


        val notificationBuilder = NotificationCompat.Builder(context, BLOG)
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setStyle(bigPictureStyle)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setAutoCancel(true)
            .setGroup("Blogs")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(pendingIntent)


        val notification: Notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // On API 26+ the channel's sound, vibration and lights apply instead of these defaults.
        notification.defaults = Notification.DEFAULT_ALL
        // When notifications are disabled for the app, nothing is posted and no error is raised.
        if (notificationManager.areNotificationsEnabled()) notificationManager.notify(
            requestCode,
            notification
        )
    }
}
