/*
 * Room data-access interface for the Fsa table that streams all rows and inserts one row per call.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FsaDao {
	/**
	 * The Flow emits the full list again each time the Fsa table changes.
	 */
	@Query("SELECT * FROM Fsa")
	fun getFsas(): Flow<List<Fsa>>

	@Insert(entity = Fsa::class)
	suspend fun insertFsa(item: Fsa)
}
