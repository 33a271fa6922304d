/*
 * Exposes a static registerChannels entry point whose body is empty.
 */
package com.soltelin.gaffl.notification.types;

public abstract class NotificationHelper {
    public static void registerChannels() {
    }
}
