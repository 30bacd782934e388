package com.selberen.fsa.core.data.workers.sync

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.data.repository.ISyncRepository
import com.selberen.fsa.core.database.entities.BaseDao
import com.selberen.fsa.core.database.entities.BaseEntity
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base for tasks that sync one entity type T; subclasses use the protected dao, dispatcher and
 * repository for their own calls.
 */
open class AbstractSingleModelSyncTask<R, T : BaseEntity<R>>(
    protected val dao: BaseDao<R, T>,
    protected val dispatcher: CoroutineDispatcher,
    protected val repository: ISyncRepository<R, T>
) {
    /**
     * Retrieves a single remote entity from the server by its unique ID.
     *
     * Subclasses are responsible for implementing the specific endpoint call.
     *
     * @param serverId Server's unique identifier for the entity
     * @return NetworkResponse containing the entity on success or ErrorResponse on failure
     */
    open suspend fun getDataWithServerId(serverId: Long): NetworkResponse<T, ErrorResponse> {
        // The class is open rather than abstract, so calling this without an override throws
        // NotImplementedError at run time.
        TODO("Must be override by the subclass")
    }
}
