/*
 * Room row, also serializable by Moshi, that keeps the sync state for each entity name and
 * optional user server id: a required modifiedFrom time plus the last download and upload sync
 * times, both null until set.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * id defaults to 0 so that Room assigns one when the row is inserted.
 */
@Entity(tableName = SyncMetric.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class SyncMetric(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val entityName: String,
    val userServerId: Long? = null,
    val modifiedFrom: OffsetDateTime,
    val lastDownloadSync: OffsetDateTime? = null,
    val lastUploadSync: OffsetDateTime? = null
) {
    companion object {
        const val TABLE_NAME = "SyncMetric"
    }
}
