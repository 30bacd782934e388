/*
 * Declares access to in-app notifications for one user, identified by server id. Reads come back
 * as a Flow of nullable lists.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.AppNotification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

interface IAppNotificationRepository {
    val ioDispatcher: CoroutineDispatcher

    suspend fun getAll(fsaUserServerId: Long): Flow<List<AppNotification>?>
    /**
     * The result is nullable, so callers must handle getting no notification back.
     */
    suspend fun markAsSeen(id: Long): AppNotification?
    suspend fun clearAll(fsaUserServerId: Long)
}
