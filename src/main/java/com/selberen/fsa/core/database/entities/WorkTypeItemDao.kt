/*
 * Reads WorkTypeItem rows, either for one work request or by server id.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WorkTypeItemDao: BaseDao<WorkTypeItemRequestDto, WorkTypeItem>(WorkTypeItem.TABLE_NAME) {

    @Query("SELECT * FROM ${WorkTypeItem.TABLE_NAME} WHERE :workRequestId == workRequestId ORDER BY id")
    abstract fun getAllByWorkRequestId(workRequestId: Long): Flow<List<WorkTypeItem>>

    /**
     * Matches on serverId, not the local id, and runs once instead of returning a Flow.
     */
    @Query("SELECT * FROM ${WorkTypeItem.TABLE_NAME} WHERE :id == serverId")
    abstract fun getWithId(id: Long): WorkTypeItem
}
