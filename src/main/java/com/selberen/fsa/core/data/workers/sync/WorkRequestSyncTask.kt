/*
 * Binds AbstractSyncTask to WorkRequest rows and WorkRequestRequestDto, running on the
 * repository's ioDispatcher; it overrides nothing, so every sync step comes from the base class.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IWorkRequestRepository
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkRequestRequestDto

class WorkRequestSyncTask(
    dao: WorkRequestDao,
    repository: IWorkRequestRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<WorkRequestRequestDto, WorkRequest>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
