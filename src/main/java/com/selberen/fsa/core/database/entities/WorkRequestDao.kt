/*
 * Reads WorkRequest rows by local id or by serverId, reusing the BaseDao operations bound to the
 * same table name.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WorkRequestDao: BaseDao<WorkRequestRequestDto, WorkRequest>(WorkRequest.TABLE_NAME){
    /**
     * Returns null when no row has this id, whereas the serverId lookup yields a Flow.
     */
    @Query("SELECT * FROM ${WorkRequest.TABLE_NAME} WHERE id = :id")
    abstract fun getWithId(id: Long): WorkRequest?

    @Query("SELECT * FROM ${WorkRequest.TABLE_NAME} WHERE serverId = :id")
    abstract fun getWithServerId(id: Long): Flow<WorkRequest>
}
