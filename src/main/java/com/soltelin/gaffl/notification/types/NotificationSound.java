/*
 * Declares an abstract type with no members; nothing can instantiate it directly.
 */
package com.soltelin.gaffl.notification.types;

public abstract class NotificationSound {
}
