/*
 * Room entity, also serializable by Moshi, that holds a timestamped latitude and longitude reading
 * with a TechStatusType, and turns itself into a TechStatusRequestDto through BaseEntity's
 * toRequestDto.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import com.selberen.fsa.core.database.util.TechStatusType
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@Entity(tableName = TechStatus.TABLE_NAME)
@JsonClass(generateAdapter = true)
data class TechStatus(
    var timestamp: OffsetDateTime,

    var latitude: Double,
    var longitude: Double,

    var status: TechStatusType
): BaseEntity<TechStatusRequestDto>() {
    /**
     * Passes the fields by position, so latitude and longitude, both Double, would swap silently
     * if the DTO's parameter order changed.
     */
    override fun toRequestDto(): TechStatusRequestDto {
        return TechStatusRequestDto(
            timestamp,
            latitude,
            longitude,
            status
        )
    }

    companion object{
        const val TABLE_NAME = "TechStatus"
    }
}
