/*
 * Generic Room data-access base bound to one table through tableName, which subclasses pass in.
 * Inserts and updates abort on conflict. The open query helpers build SQL text at runtime and send
 * every read through the protected raw getAll, while the raw deleteAll serves both delete helpers.
 * Server-id lookups drive upsert.
 */
package com.selberen.fsa.core.database.entities

import android.database.sqlite.SQLiteException
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.selberen.fsa.core.database.util.RestState
import java.time.OffsetDateTime

abstract class BaseDao<D, T : BaseEntity<D>>(val tableName: String) {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(items: List<T>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertAndGetId(item: T): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(item: T)

    @Delete
    abstract fun delete(item: T)

    @Update(onConflict = OnConflictStrategy.ABORT)
    abstract fun update(item: T)

    @RawQuery
    protected abstract suspend fun getAll(query: SupportSQLiteQuery): List<T>

    @RawQuery
    protected abstract fun deleteAll(query: SupportSQLiteQuery): Int

    fun deleteAll() {
        // The affected row count returned by the raw query is discarded.
        deleteAll(SimpleSQLiteQuery("DELETE FROM $tableName;"))
    }

    fun deleteByDateCreated(date: OffsetDateTime) {
        val dateString = "$date"
        // The cutoff is bound as the OffsetDateTime's string form.
        deleteAll(SimpleSQLiteQuery("DELETE FROM $tableName WHERE dateCreated < ?", arrayOf(dateString)))
    }

    open suspend fun getAll(): List<T> {
        return getAll(SimpleSQLiteQuery("SELECT * FROM $tableName;"))
    }

    open suspend fun getById(id: Long): T {
        // first() throws NoSuchElementException when no row has this id.
        return getByIds(listOf(id)).first()
    }

    open suspend fun getByIds(ids: List<Long>): List<T> {
        // Ids are joined into the SQL text, e.g. [3, 7] gives WHERE id IN (3,7).
        return getAll(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE id IN ${ids.joinToString(",", "(", ")")};"))
    }

    open suspend fun getByModifiedDateFrom(dateModified: OffsetDateTime): List<T> {
        // Matches rows modified on the same calendar day as the argument, comparing through SQLite
        // DATE().
        return getAll(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE DATE(dateModified) = DATE('$dateModified');"))
    }

    open suspend fun getByRestState(restState: RestState): List<T> {
        return getAll(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE restState = '$restState';"))
    }

    open suspend fun getByServerId(serverId: Long): T? {
        return getByServerIds(listOf(serverId)).firstOrNull()
    }

    open suspend fun getByServerIds(serverIds: List<Long>): List<T> {
        return getAll(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE serverId IN ${serverIds.joinToString(",", "(", ")")};"))
    }

    // Falls back to a plain insert when the lookup or update fails
    open suspend fun upsert(item: T) {
        try {
            // Room's update matches rows by the primary key id, not serverId, so the item's id
            // must match the stored row.
            if (getByServerId(item.serverId) == null) insert(item) else update(item)
        } catch (e: SQLiteException) {
            insert(item)
        }
    }

}
