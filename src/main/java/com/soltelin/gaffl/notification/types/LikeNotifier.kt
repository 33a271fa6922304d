/*
 * Posts "like" notifications on the Likes channel, either as a standard big-text notification with
 * one large icon or as a custom layout with two images and a time badge. Both public methods
 * follow the same steps. They build a PendingIntent that reopens HomeActivity with the like flag
 * and the notification id, then assemble a NotificationCompat builder. They then hand the builder
 * to postNotification, which creates the channel on Android O and later, sets the final flags and
 * posts only if the user allows notifications. The notification id is both the PendingIntent
 * request code and the notify id, so reposting an id replaces the shown notification and its
 * intent extras.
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
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.notification.service.TimeBadgeRenderer

internal class LikeNotifier {

    /**
     * Read by createChannel, so postNotification must set it from colorPrimary before
     * createChannel runs; until then it is 0.
     */
    private var channelLightColor = 0

    private fun createChannel(manager: NotificationManager) {
        // The channel is created only when no Likes channel exists; once it exists, changes to the
        // sound, color or description here never reach it, because this branch is skipped.
        if (manager.getNotificationChannel("Likes") == null) {
            val channel = NotificationChannel(
                "Likes",
                "Likes",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.apply {
                enableLights(true)
                enableVibration(true)
                setLightColor(channelLightColor)
                setShowBadge(true)
                description = "This group includes like notifications of your plans or locals listing "
                // The sound is the app's raw droplet resource, played with notification usage.
                setSound(
                    Uri.parse("android.resource://com.soltelin.gaffl/raw/droplet"),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                // Private lock-screen visibility shows that a notification arrived but hides its
                // content.
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * This is the shared last step for both show methods and expects a builder already aimed at
     * the Likes channel.
     */
    private fun postNotification(context: Context, builder: NotificationCompat.Builder, rqId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The color is assigned first because createChannel reads the field; channels exist
            // only from Android O, hence the version check.
            channelLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            createChannel(manager)
        }
        val notification = builder.build()
        // Auto-cancel is also set on the built object, so a tap dismisses the notification.
        notification.flags =
            notification.flags or Notification.FLAG_AUTO_CANCEL

        // DEFAULT_ALL replaces any defaults from the builder; from Android O the channel's sound,
        // vibration and lights apply instead.
        notification.defaults = Notification.DEFAULT_ALL
        // When the user has turned notifications off, nothing is posted and no error is raised.
        if (manager.areNotificationsEnabled()) {
            manager.notify(rqId, notification)
        }
    }

    private fun createIntent(context: Context, id: Int): Intent {
        // NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task, discarding the activities
        // already in it; n_flag and noti_id go along as extras.
        return Intent(context, HomeActivity::class.java)
            .putExtra("n_flag", "like")
            .putExtra("noti_id", id)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    private fun createPendingIntent(
        context: Context,
        rqId: Int,
        id: Int
    ): PendingIntent {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.apply {
            // Adds the parents declared for HomeActivity in the manifest, then the HomeActivity
            // intent on top, so Back walks that hierarchy.
            addParentStack(HomeActivity::class.java)
            addNextIntent(createIntent(context, id))
        }
        // From Android 12 (S) a mutability flag is required. FLAG_UPDATE_CURRENT keeps one
        // PendingIntent per request code and swaps in the new extras, so posting id 7 twice leaves
        // a single id-7 intent carrying the latest extras.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // The non-null assertion throws if the stack builder returns null.
        return stackBuilder.getPendingIntent(rqId, flag)!!
    }

    fun showCustomLike(
        context: Context,
        title: String,
        notification_id: Int,
        message: String,
        circleBitmap: Bitmap,
        circleBitmap2: Bitmap
    ) {
        // notification_id serves both as the request code and as the noti_id extra.
        val likePendingIntent = createPendingIntent(context, notification_id, notification_id)
        val spannableTitle = SpannableString(title)
        // The span runs from 0 to title.length, so the whole title is sized at 12 dp.
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The expanded view gets both images, the time badge, the title and the message; the
        // collapsed view gets only text, with the time as plain text.
        val notificationBigView = RemoteViews(context.packageName, R.layout.c_notification_exp)
        val notificationView = RemoteViews(context.packageName, R.layout.c_notificaiton_col)
        notificationBigView.setImageViewBitmap(R.id.notification_1, circleBitmap)
        notificationBigView.setImageViewBitmap(R.id.notification_2, circleBitmap2)

        // Render the time as a bitmap badge
        notificationBigView.setImageViewBitmap(
            R.id.timestamp,
            TimeBadgeRenderer
                .createTimeBadge(
                    context,
                    DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
                )
        )
        notificationBigView.setTextViewText(R.id.content_title, title)
        notificationBigView.setTextViewText(R.id.content_text, message)
        // FORMAT_SHOW_TIME formats the current clock in the device's locale and 12/24-hour
        // setting, for example 3:05 PM.
        notificationView.setTextViewText(
            R.id.timestamp,
            DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME)
        )
        notificationView.setTextViewText(R.id.content_title, title)
        notificationView.setTextViewText(R.id.content_text, message)
        // DecoratedCustomViewStyle keeps the system header and icon around the two custom views,
        // which take the place of a standard title and text.
        val builder = NotificationCompat.Builder(context, "Likes")
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notificationView)
            .setCustomBigContentView(notificationBigView)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setAutoCancel(true)
            .setGroup("Likes")
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(likePendingIntent)

        postNotification(context, builder, notification_id)

    }

    /**
     * In this standard-layout variant, the message expands through BigTextStyle and circleBitmap
     * is the large icon.
     */
    fun showLikeText(
        context: Context,
        title: String,
        notification_id: Int,
        message: String,
        circleBitmap: Bitmap
    ) {

        val likePendingIntent = createPendingIntent(context, notification_id, notification_id)
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(AbsoluteSizeSpan(12, true), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val builder = NotificationCompat.Builder(context, "Likes")
            .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
            .setContentTitle(spannableTitle)
            .setContentText(message)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setLargeIcon(circleBitmap)
            .setGroup("Likes")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(likePendingIntent)

        postNotification(context, builder, notification_id)

    }

    companion object
}
