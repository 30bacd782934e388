package com.selberen.fsa.core.database.entities

import androidx.room.PrimaryKey
import com.selberen.fsa.core.database.util.RestState
import com.squareup.moshi.Json
import java.time.OffsetDateTime

abstract class BaseEntity<D> {
    /**
     * The local row id stays out of JSON; serverId is written and read under the key id.
     */
    @Json(ignore = true)
    @PrimaryKey(autoGenerate = true)
    var id = 0L
    @Json(name = "id")
    var serverId = 0L
    var dateCreated: OffsetDateTime = OffsetDateTime.now()
    var dateModified: OffsetDateTime = OffsetDateTime.now()
    var dateDeleted: OffsetDateTime? = null
    var isDeleted = false
    var restState = RestState.None

    abstract fun toRequestDto(): D
}
