/*
 * Orders schedule items by actual begin time; compareValues puts a missing schedule or begin time
 * first.
 */
package com.selberen.fsa.core.ui.map

import com.selberen.fsa.core.ui.models.ScheduleListItemData

class ScheduleBeginTimeComparator : Comparator<ScheduleListItemData> {
    override fun compare(first: ScheduleListItemData, second: ScheduleListItemData): Int {
        return compareValues(first.schedule?.actualBeginTime, second.schedule?.actualBeginTime)
    }
}
