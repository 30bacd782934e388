/*
 * Room DAO for SyncMetric rows that inserts, updates or deletes one row, clears the whole table
 * through a raw query, and looks up one row by entity name and user server id.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface SyncMetricDao {
    /**
     * ABORT makes inserting a row with an existing primary key throw instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(item: SyncMetric)

    @Update
    fun update(item: SyncMetric)

    @Delete
    fun delete(item: SyncMetric)

    /**
     * Builds the DELETE from the table-name constant and drops the deleted-row count that the
     * raw-query overload returns.
     */
    fun deleteAll(){
        deleteAll(SimpleSQLiteQuery("""DELETE FROM ${SyncMetric.TABLE_NAME};"""))
    }

    @RawQuery
    fun deleteAll(query: SupportSQLiteQuery): Int

    /**
     * Matches userServerId with =, so stored rows with a null userServerId never match, and no
     * match returns null.
     */
    @Query("""SELECT * FROM ${SyncMetric.TABLE_NAME} WHERE entityName = :entityName and userServerId = :userServerId""")
    fun getByEntityName(entityName: String, userServerId: Long): SyncMetric?
}
