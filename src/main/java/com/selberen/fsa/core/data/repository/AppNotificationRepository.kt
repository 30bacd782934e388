/*
 * Wraps the notification DAO for one user's notifications: a Flow of all of them by the user's
 * server id, clearing them all by that id, and marking a single one seen by its local id.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.AppNotification
import com.selberen.fsa.core.database.entities.AppNotificationDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@Singleton
class AppNotificationRepository @Inject constructor(ioDispatcher: CoroutineDispatcher, private val appNotificationDao: AppNotificationDao) : IAppNotificationRepository {
    override val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun getAll(fsaUserServerId: Long): Flow<List<AppNotification>> {
        return appNotificationDao.getAllByUserServerId(fsaUserServerId)
    }

    override suspend fun clearAll(fsaUserServerId: Long) {
        appNotificationDao.clearAllByUserServerId(fsaUserServerId)
    }

    /**
     * Yields null and writes nothing when no row has that local id; otherwise it updates the
     * loaded entity and returns that same object.
     */
    override suspend fun markAsSeen(id: Long): AppNotification? {
        return appNotificationDao.getByLocalId(id)?.let { notification ->
            notification.wasSeen = true
            appNotificationDao.update(notification)
            notification
        }
    }
}
