/*
 * Moshi adapter mapping LocalTime to and from ISO-8601 hour-minute-second text; parsing throws on
 * malformed input.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalTime

object LocalTimeAdapter {
    @ToJson
    fun toJson(localTime: LocalTime): String {
        return localTime.toString()
    }

    @FromJson
    fun fromJson(str: String): LocalTime {
        return LocalTime.parse(str)
    }
}
