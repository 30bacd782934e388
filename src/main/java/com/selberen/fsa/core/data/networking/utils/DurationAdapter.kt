/*
 * Moshi adapter writing Duration as ISO-8601 text such as PT1H30M and parsing that form back.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

object DurationAdapter {
    @ToJson
    fun toJson(duration: Duration): String {
        return duration.toString()
    }

    @FromJson
    fun fromJson(str: String): Duration {
        return Duration.parse(str)
    }
}
