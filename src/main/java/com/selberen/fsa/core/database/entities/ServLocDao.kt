/*
 * Room DAO for the ServLoc table, passing the table name to BaseDao for its shared operations.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ServLocDao : BaseDao<ServLocRequestDto, ServLoc>(
    ServLoc.TABLE_NAME
) {
    /**
     * Emits the row matching serverId, and emits again whenever the table changes.
     */
    @Transaction
    @Query("SELECT * FROM ${ServLoc.TABLE_NAME} where serverId = :id limit 1")
    abstract fun getWithServerId(id: Long): Flow<ServLoc>

    @Query("SELECT * FROM ${ServLoc.TABLE_NAME}")
    abstract fun getAll(query: String): List<ScheduleItem>
}
