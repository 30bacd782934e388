/*
 * Room type converter that stores a List<SkillSet> as a JSON string and reads it back, using Moshi
 * with the Kotlin reflection adapter. Each call builds a fresh Moshi instance and adapter, so the
 * two methods share no state.
 */
package com.selberen.fsa.core.database.util

import androidx.room.TypeConverter
import com.selberen.fsa.core.database.entities.SkillSet
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ListSkillConverter {
  @TypeConverter
  fun stringToList(value: String): List<SkillSet> {
    val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    val type = Types.newParameterizedType(List::class.java, SkillSet::class.java)
    val adapter = moshi.adapter<List<SkillSet>>(type)
    // A stored JSON null parses to null, which is returned as an empty list.
    val list = adapter.fromJson(value)
    return list ?: emptyList()
  }

  @TypeConverter
  fun listToString(value: List<SkillSet>): String {
    val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    val type = Types.newParameterizedType(List::class.java, SkillSet::class.java)
    val adapter = moshi.adapter<List<SkillSet>>(type)
    return adapter.toJson(value)
  }
}
