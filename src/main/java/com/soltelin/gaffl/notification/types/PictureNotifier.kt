/*
 * Builds and posts a big-picture notification on the "System_Notification" channel, with a tap
 * target that depends on a type string. showBigPictureNotification maps the type to an intent in
 * createIntent and stacks it above HomeActivity's declared parents with TaskStackBuilder. It turns
 * that stack into a pending intent and hands the styled builder to postNotification, which creates
 * the channel on API 26+ and posts. requestCode doubles as the notification id, the pending intent
 * request code and the "noti_id" extra. The group key "System Notifications" matches the one
 * SystemNotifier uses, though the two channel ids differ by one letter.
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
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.notification.view.NotificationActionActivity
import java.io.IOException

class PictureNotifier(private val context: Context) {

    companion object{
        private const val system_Notification = "System_Notification"
        private const val ACTION_BAR_TXT_SIZE: Int = 12
    }

    private fun createChannel(manager: NotificationManager) {
        // Creation is skipped once this id exists, so these settings are fixed when the channel is
        // first created. That includes the light color read from the constructor's context.
        if (manager.getNotificationChannel(system_Notification) == null) {
            val notificationChannel =
                NotificationChannel(
                    system_Notification,
                    "System_Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            notificationChannel.setShowBadge(true)
            notificationChannel.description = "GAFFL Notifications"
            val sound = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + "com.soltelin.gaffl" + "/" + "raw" + "/" + "droplet"
            )
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            notificationChannel.setSound(sound, audioAttributes)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * The context parameter receives the constructor's context from its only caller. On API 26+
     * the channel is ensured before notify, because a notification posted to a missing channel is
     * not shown.
     */
    private fun postNotification(context: Context, builder: NotificationCompat.Builder, notiId: Int){
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(mNotificationManager)
        val notification: Notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // DEFAULT_ALL matters only below API 26; from then on the channel's settings apply.
        notification.defaults = Notification.DEFAULT_ALL
        // Calling notify with a requestCode already on screen replaces that notification rather
        // than adding another.
        if (mNotificationManager.areNotificationsEnabled()) mNotificationManager.notify(
            notiId,
            notification
        )
    }

    /**
     * Picks the target and extras by an exact, case-sensitive match on type. "locals" and "trips"
     * pass url as the "location" extra with n_flag "weekly_local" or "weekly_trip"; "locals" also
     * adds filter "local". "unlimited" opens NotificationActionActivity with only noti_id. All
     * other values, including unknown ones, open HomeActivity with n_flag "custom_push" and url
     * stored under both "url" and "custom_push". Example: type "trips", url "Rome" and notiId 7
     * give HomeActivity with noti_id 7, location "Rome" and n_flag "weekly_trip".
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
     * Both branches use FLAG_UPDATE_CURRENT, so a live pending intent with the same request code
     * gets its extras updated. API 31+ also requires an explicit mutability flag, here
     * FLAG_MUTABLE.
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

    fun showBigPictureNotification(
        title: String,
        message: String,
        circleBitmap: Bitmap,
        url: String,
        requestCode: Int,
        type: String
    ) {
        // Only IOException is caught; any other exception thrown while building or posting reaches
        // the caller.
        try {
            val intent: Intent = createIntent(context, type, url, requestCode)
            val taskStackBuilder = TaskStackBuilder.create(context)
            // The parents declared for HomeActivity in the manifest go below the chosen intent,
            // which for "unlimited" is NotificationActionActivity.
            taskStackBuilder.addParentStack(HomeActivity::class.java)
            taskStackBuilder.addNextIntent(intent)

            val resultPendingIntent =
                createPendingIntent(requestCode, taskStackBuilder)

            val ssBuilder = SpannableString(title)
            ssBuilder.setSpan(
                AbsoluteSizeSpan(ACTION_BAR_TXT_SIZE, true), 0, title.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // circleBitmap fills the expanded view, and message is shown as its summary line.
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(circleBitmap)
                .setBigContentTitle(ssBuilder)
                .setSummaryText(message)

            val notificationBuilder = NotificationCompat.Builder(context, system_Notification)
                .setSmallIcon(R.drawable.ic_gaffl_logo_alph)
                .setStyle(bigPictureStyle)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setAutoCancel(true)
                .setGroup("System Notifications")
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(resultPendingIntent)

            postNotification(context, notificationBuilder, requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
