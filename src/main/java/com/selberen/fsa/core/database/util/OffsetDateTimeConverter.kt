package com.selberen.fsa.core.database.util

import androidx.room.TypeConverter
import java.time.OffsetDateTime

class OffsetDateTimeConverter {
    /**
     * ISO-8601 text with offset, e.g. 2024-05-01T09:30:15.123+02:00, the same form BaseDao binds
     * for its dateCreated/dateModified comparisons and the JSON adapter sends.
     */
    @TypeConverter
    fun offsetDateTimeToString(offsetDateTime: OffsetDateTime?): String? {
        return offsetDateTime?.toString()
    }

    /**
     * Null and empty text read as null: migration 6 to 7 filled startDateTime with ''. Any other
     * unparseable text throws.
     */
    @TypeConverter
    fun stringToOffsetDateTime(string: String?): OffsetDateTime? {
        return if (string.isNullOrEmpty()) null else OffsetDateTime.parse(string)
    }
}
