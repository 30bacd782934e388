/*
 * Connects the shared sync steps to Invoice rows and InvoiceRequestDto uploads, taking its
 * dispatcher from the repository; nothing is overridden, so all behaviour comes from
 * AbstractSyncTask.
 */
package com.selberen.fsa.core.data.workers.sync

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.repository.IInvoiceRepository
import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.InvoiceRequestDto
import com.selberen.fsa.core.database.entities.SyncMetricDao

class InvoiceSyncTask(
    dao: InvoiceDao,
    repository: IInvoiceRepository,
    syncMetricDao: SyncMetricDao,
    userSession: UserSession
) : AbstractSyncTask<InvoiceRequestDto, Invoice>(
    dao,
    repository.ioDispatcher,
    repository,
    syncMetricDao,
    userSession
)
