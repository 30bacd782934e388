/*
 * Exposes all WorkType rows as a Flow, ordered by id, which Room re-emits after each change to the
 * table.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WorkTypeDao: BaseDao<WorkTypeRequestDto, WorkType>(WorkType.TABLE_NAME) {

    @Query("SELECT * FROM ${WorkType.TABLE_NAME} ORDER BY id")
    abstract fun getAllTypes(): Flow<List<WorkType>>

}
