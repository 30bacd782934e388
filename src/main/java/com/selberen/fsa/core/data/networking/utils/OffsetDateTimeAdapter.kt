/*
 * Moshi adapter mapping OffsetDateTime to and from ISO-8601 text including its offset; parsing
 * throws on malformed or offset-less input.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

object OffsetDateTimeAdapter {
    @ToJson
    fun toJson(offsetDateTime: OffsetDateTime): String {
        return offsetDateTime.toString()
    }

    @FromJson
    fun fromJson(str: String): OffsetDateTime {
        return OffsetDateTime.parse(str)
    }
}
