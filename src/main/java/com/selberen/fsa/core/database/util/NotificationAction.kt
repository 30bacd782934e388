/*
 * Action tied to a notification: cancellation, appointment, or NONE for no action.
 */
package com.selberen.fsa.core.database.util

enum class NotificationAction() {
    CANCELLED,
    APPOINTMENT,
    NONE;
}
