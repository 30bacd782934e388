/*
 * Specialises AbstractSyncTask for work types, pairing WorkTypeRequestDto with WorkType and adding
 * no behaviour of its own; it passes every dependency to the base class and takes the coroutine
 * dispatcher from the repository.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IWorkTypeRepository
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeDao
import com.selberen.fsa.core.database.entities.WorkTypeRequestDto

class WorkTypeSyncTask(
    dao: WorkTypeDao,
    repository: IWorkTypeRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<WorkTypeRequestDto, WorkType>(
    dao, repository.ioDispatcher, repository, syncMetricDao, userSession
)
