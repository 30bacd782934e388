/*
 * Binds AbstractSyncTask to ServLoc rows on the repository's ioDispatcher; an empty download for a
 * table named ServLoc makes the base class refetch recently modified local rows one by one.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IServLocRepository
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.ServLocRequestDto
import com.selberen.fsa.core.database.entities.SyncMetricDao

class ServLocSyncTask(
    dao: ServLocDao,
    repository: IServLocRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<ServLocRequestDto, ServLoc>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
