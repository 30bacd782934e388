/*
 * Declares notification queries for the AppNotification table and passes that table name to
 * BaseDao.
 */
package com.selberen.fsa.core.database.entities

import kotlinx.coroutines.flow.Flow

abstract class AppNotificationDao : BaseDao<AppNotificationRequestDto, AppNotification>(AppNotification.TABLE_NAME){

    /**
     * Returns a Flow, so collectors get a new list whenever the underlying rows change.
     */
    abstract fun getAllByUserServerId(userServerId: Long): Flow<List<AppNotification>>

    abstract fun getByLocalId(id: Long): AppNotification?

    abstract fun clearAllByUserServerId(userServerId: Long)

}
