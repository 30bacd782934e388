package com.selberen.fsa.core.database.util

import androidx.room.TypeConverter
import java.time.LocalDate

class LocalDateConverter {
    /**
     * ISO-8601 date, e.g. 2024-05-01, so an equality query against a bound date matches the stored
     * text exactly.
     */
    @TypeConverter
    fun localDateToString(localDate: LocalDate?): String? {
        return localDate?.toString()
    }

    /**
     * Null and empty text read as null; any other unparseable text throws.
     */
    @TypeConverter
    fun stringToLocalDate(string: String?): LocalDate? {
        return if (string.isNullOrEmpty()) null else LocalDate.parse(string)
    }
}
