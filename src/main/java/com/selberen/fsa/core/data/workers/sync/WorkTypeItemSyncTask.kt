/*
 * Binds AbstractSyncTask to WorkTypeItem rows and WorkTypeItemRequestDto, taking its dispatcher
 * from the repository; no step is overridden, so downloads, uploads and metrics follow the base
 * class.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IWorkTypeItemRepository
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.entities.WorkTypeItemRequestDto

class WorkTypeItemSyncTask(
    dao: WorkTypeItemDao,
    repository: IWorkTypeItemRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<WorkTypeItemRequestDto, WorkTypeItem>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
