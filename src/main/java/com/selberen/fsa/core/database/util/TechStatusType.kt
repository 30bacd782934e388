/*
 * Technician duty and lunch statuses, each paired with its display label.
 */
package com.selberen.fsa.core.database.util

enum class TechStatusType(val value: String) {
    ON_DUTY("On Duty"),
    OFF_DUTY("Off Duty"),
    LUNCH_START("Start Lunch"),
    LUNCH_END("End Lunch"),
    NONE("");
}
