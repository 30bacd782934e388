/*
 * Room data access for the Note table, built on BaseDao with the same table name. It adds lookups
 * by local id, by server id, by service location and by work request.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class NoteDao : BaseDao<NoteRequestDto, Note>(Note.TABLE_NAME) {
    @Query("SELECT * from Note WHERE localId = :id")
    abstract fun getWithId(id: Long): Note?

    @Query("SELECT * from Note WHERE serverId = :id")
    abstract fun getWithServerId(id: Long): Note?

    @Query("SELECT * from Note WHERE servLocId = :servLocId")
    abstract fun getAllByServLocId(servLocId: Long): Flow<List<Note>>

    /**
     * The list queries return a Flow, which Room emits again whenever the Note table changes.
     */
    @Query("SELECT * from Note WHERE workRequestId = :workRequestId")
    abstract fun getAllByWorkRequestId(workRequestId: Long): Flow<List<Note>>
}
