/*
 * Moshi adapter mapping LocalDate to and from ISO-8601 year-month-day text; parsing throws on
 * malformed input.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

object LocalDateAdapter {
    @ToJson
    fun toJson(localDate: LocalDate): String {
        return localDate.toString()
    }

    @FromJson
    fun fromJson(str: String): LocalDate {
        return LocalDate.parse(str)
    }
}
