/*
 * Fills two custom notification layouts with the caller's title, text, two optional images and the
 * current time, then posts the result on the "Activity" channel. showNotification drives the whole
 * flow. On Android O and later it stores the primary colour in channelLightColor before calling
 * createChannel, which reads that field. It then stacks a HomeActivity intent, wraps it in a
 * PendingIntent and posts. notificationId serves as the request code, the "noti_id" extra and the
 * notify id, so reusing an id replaces both the shown notification and its intent extras.
 */
package com.soltelin.gaffl.notification.types

import android.annotation.SuppressLint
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

/**
 * Builds and posts notifications on the Activity channel, using custom
 * [RemoteViews] layouts with two images and a rendered time badge.
 */
class ActivityNotifier {

    companion object {
        private val CHANNEL_ID = "Activity"
        private val CHANNEL_NAME = "Activity"
        private val CHANNEL_DESCRIPTION = "This group includes User Activity Notifications"
    }

    /**
     * Read only by createChannel, so showNotification must assign it first; it stays 0 below
     * Android O.
     */
    private var channelLightColor = 0

    private fun buildHomeIntent(context: Context, notificationId: Int): Intent {
        return Intent(context, HomeActivity::class.java)
            .putExtra("n_flag", "activity")
            .putExtra("noti_id", notificationId)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun buildPendingIntent(
        notificationId: Int,
        stackBuilder: TaskStackBuilder
    ): PendingIntent? {
        // Android 12 (S) requires PendingIntents to state their mutability, hence FLAG_IMMUTABLE
        // there; FLAG_UPDATE_CURRENT overwrites the extras of an earlier PendingIntent with the
        // same notificationId.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    private fun createChannel(manager: NotificationManager) {
        // A channel is created only once. After that the system keeps its importance, sound and
        // light settings, so changing these values does not alter a channel that already exists.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {

            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
                lightColor = channelLightColor
                setShowBadge(true)
                description = CHANNEL_DESCRIPTION
                // The package name in this URI is fixed text and must equal the app's package for
                // the "droplet" sound to resolve.
                setSound(
                    Uri.parse("android.resource://com.soltelin.gaffl/raw/droplet"),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

            manager.createNotificationChannel(channel)
        }
    }

    @SuppressLint("RemoteViewLayout")
    fun showNotification( context: Context,title:  String,text: String?,bitmap1: Bitmap?,bitmap2: Bitmap?,notificationId: Int ) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channel APIs exist only from API 26; below it NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(notificationManager)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        // addParentStack adds the parents declared for ChatActivity in the manifest, not
        // ChatActivity itself; the HomeActivity intent goes on top, so Back walks that parent
        // chain.
        stackBuilder.addParentStack(ChatActivity::class.java)
        stackBuilder.addNextIntent(buildHomeIntent(context, notificationId))
        val activityIntent = buildPendingIntent(notificationId, stackBuilder)

        val spannableString = SpannableString(title)
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The c_notification_exp view gets the images and the time badge and becomes the big
        // content below; the c_notificaiton_col view gets text only and is the normal content.
        val collapsedView = RemoteViews(context.packageName, R.layout.c_notification_exp)
        val expandedView = RemoteViews(context.packageName, R.layout.c_notificaiton_col)

        collapsedView.setImageViewBitmap(
            R.id.notification_1,
            bitmap1
        )



        collapsedView.setImageViewBitmap(
            R.id.notification_2,
            bitmap2
        )

        // DateUtils formats the time by locale and the 12/24-hour setting, e.g. "3:45 PM", and
        // TimeBadgeRenderer turns that string into a bitmap with its own font and night-mode
        // colour.
        collapsedView. setImageViewBitmap(
            R.id.timestamp,
            TimeBadgeRenderer.createTimeBadge(
                context,
                DateUtils.formatDateTime(
                    context,
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                )
            )
        )

        collapsedView.setTextViewText(R.id.content_title, title)
        collapsedView.setTextViewText(R.id.content_text, text)

        expandedView.setTextViewText(
            R.id.timestamp,
            DateUtils.formatDateTime(
                context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
            )
        )
        expandedView.setTextViewText(R.id.content_title, title)
        expandedView.setTextViewText(R.id.content_text, text)

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(expandedView)
            setCustomBigContentView(collapsedView)
            setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setAutoCancel(true)
            setGroup("Activities")
            setCategory(Notification.CATEGORY_SOCIAL)
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            setContentIntent(activityIntent)
        }

        val notification: Notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // DEFAULT_ALL asks for the default sound, vibration and lights; from O onward the channel
        // settings decide these instead.
        notification.defaults = notification.defaults or Notification.DEFAULT_ALL

        // If the user has blocked the app's notifications, nothing is posted and nothing is
        // reported.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }
    }
}
