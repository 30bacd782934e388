/*
 * Binds AbstractSyncTask to Customer rows and CustomerRequestDto, running DAO work on the
 * repository's ioDispatcher; every download, merge, upload and metric step is inherited without
 * change.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.ICustomerRepository
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.CustomerRequestDto
import com.selberen.fsa.core.database.entities.SyncMetricDao

class CustomerSyncTask(
    dao: CustomerDao,
    repository : ICustomerRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<CustomerRequestDto, Customer>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
