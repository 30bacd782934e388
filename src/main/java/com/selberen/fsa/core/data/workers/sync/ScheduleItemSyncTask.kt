/*
 * Binds AbstractSyncTask to ScheduleItem rows on the repository's ioDispatcher; when a download
 * returns nothing and the table name is ScheduleItem, the base class refreshes recently modified
 * local rows one at a time.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IScheduleItemRepository
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemRequestDto
import com.selberen.fsa.core.database.entities.SyncMetricDao

class ScheduleItemSyncTask(
    dao: ScheduleItemDao,
    repository: IScheduleItemRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<ScheduleItemRequestDto, ScheduleItem>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
