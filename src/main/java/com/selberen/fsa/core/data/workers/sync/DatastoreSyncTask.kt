/*
 * Binds AbstractSyncTask to Datastore rows, with coroutine work on the repository's ioDispatcher;
 * base-class merges keep each local row's directory when the table name equals Datastore.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IDatastoreRepository
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreDao
import com.selberen.fsa.core.database.entities.DatastoreRequestDto
import com.selberen.fsa.core.database.entities.SyncMetricDao

class DatastoreSyncTask(
    dao: DatastoreDao,
    repository: IDatastoreRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<DatastoreRequestDto, Datastore>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
