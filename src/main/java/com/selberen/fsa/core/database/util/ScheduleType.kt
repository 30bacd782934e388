/*
 * Tells whether a schedule entry belongs to an estimate or a job.
 */
package com.selberen.fsa.core.database.util

enum class ScheduleType {
    EstimateSchedule,
    JobSchedule
}
