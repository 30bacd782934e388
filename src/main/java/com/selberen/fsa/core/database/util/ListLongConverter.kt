package com.selberen.fsa.core.database.util

import androidx.room.TypeConverter

class ListLongConverter {
    @TypeConverter
    fun listLongToString(list: List<Long>?): String? {
        // Null stays null, and [1, 2] is stored as "1,2".
        return list?.joinToString(",")
    }

    @TypeConverter
    fun stringToListLong(string: String?): List<Long>? {
        // Malformed stored values yield an empty list instead of failing
        return try {
            // An empty string splits to one empty item, which fails parsing.
            string?.split(",")?.map { it.toLong() }
        } catch (e: NumberFormatException) {
            emptyList()
        }
    }
}
