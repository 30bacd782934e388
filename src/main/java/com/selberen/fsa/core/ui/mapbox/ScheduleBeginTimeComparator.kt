/*
 * Orders schedule items by actual begin time; compareValues ranks a missing schedule or time
 * before any set value, and two missing ones as equal.
 */
package com.selberen.fsa.core.ui.mapbox

import com.selberen.fsa.core.ui.models.ScheduleListItemData

import kotlin.comparisons.compareValues

class ScheduleBeginTimeComparator: Comparator<ScheduleListItemData> {
    override fun compare(schedule1: ScheduleListItemData, schedule2: ScheduleListItemData): Int {
        return compareValues(
            schedule1.schedule?.actualBeginTime,
            schedule2.schedule?.actualBeginTime
        )
    }
}
