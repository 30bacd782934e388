/*
 * Room DAO over the Datastore table; BaseDao is given the DTO type, the entity type and the table
 * name.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DatastoreDao : BaseDao<DatastoreRequestDto, Datastore>("Datastore") {

    /**
     * The returned Flow emits the list again whenever the Datastore table changes.
     */
    @Query("select * from Datastore where workRequestId = :workRequestId")
    abstract fun getPhotosByWorkRequestId(workRequestId: Long): Flow<List<Datastore>>

    /**
     * This is a blocking call, and if several rows match, only the first row's id is returned.
     */
    @Query("select id from Datastore where workRequestId = :workRequestId and dataName = :filename")
    abstract fun getIdByFilename(workRequestId: Long, filename: String): Long

}
