/*
 * Binds AbstractSyncTask to ScheduleItemWorkedHour rows and their request DTO, using the
 * repository's ioDispatcher for DAO work; download, merge, upload and metric steps are all
 * inherited unchanged and keyed by this DAO's table name.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IScheduleItemWorkedHourRepository
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourRequestDto
import com.selberen.fsa.core.database.entities.SyncMetricDao

class ScheduleItemWorkedHourTask(
    dao: ScheduleItemWorkedHourDao,
    repository: IScheduleItemWorkedHourRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<ScheduleItemWorkedHourRequestDto, ScheduleItemWorkedHour>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
