/*
 * Binds the generic sync contract to schedule items: requests use ScheduleItemRequestDto and
 * results come back as ScheduleItem.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemRequestDto

interface IScheduleItemRepository :
        ISyncRepository<ScheduleItemRequestDto, ScheduleItem>
