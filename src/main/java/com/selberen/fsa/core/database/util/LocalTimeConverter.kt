/*
 * Room type converter that maps a LocalTime to its ISO text, such as 09:30, and back; null passes
 * through in both directions.
 */
package com.selberen.fsa.core.database.util

import androidx.room.TypeConverter
import java.time.LocalTime

class LocalTimeConverter {
    @TypeConverter
    fun localTimeToString(localTime: LocalTime?): String? {
        return localTime?.toString()
    }

    @TypeConverter
    fun stringToLocalTime(string: String?): LocalTime? {
        return string?.let { LocalTime.parse(it) }
    }
}
