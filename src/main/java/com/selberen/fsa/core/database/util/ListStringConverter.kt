/*
 * Room type converter that stores a List<String> as a JSON array string through a plain Moshi
 * adapter and parses it back. The adapter is rebuilt on every call, and a stored JSON null reads
 * back as an empty list.
 */
package com.selberen.fsa.core.database.util

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListStringConverter {
  @TypeConverter
  fun stringToList(value: String): List<String> {
    val moshi = Moshi.Builder().build()
    val type = Types.newParameterizedType(List::class.java, String::class.java)
    val adapter = moshi.adapter<List<String>>(type)
    val list = adapter.fromJson(value)
    return list ?: emptyList()
  }

  @TypeConverter
  fun listToString(value: List<String>): String {
    val moshi = Moshi.Builder().build()
    val type = Types.newParameterizedType(List::class.java, String::class.java)
    val adapter = moshi.adapter<List<String>>(type)
    return adapter.toJson(value)
  }
}
