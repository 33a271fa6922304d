/*
 * Wraps the NotificationChannel constructor in a static call taking id, display name and
 * importance; NotificationChannel requires API 26 or later.
 */
package com.soltelin.gaffl.notification.types;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
