/*
 * Exposes a static logEvent entry point whose body is empty.
 */
package com.soltelin.gaffl.notification.service;

public abstract class NotificationService {
    public static void logEvent(String event) {
    }
}
