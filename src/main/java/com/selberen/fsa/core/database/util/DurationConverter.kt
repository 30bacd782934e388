/*
 * Converts a nullable Duration to and from its ISO-8601 text, such as PT1H30M, and passes null
 * through unchanged.
 */
package com.selberen.fsa.core.database.util

import java.time.Duration

class DurationConverter {


    fun durationToString(duration: Duration?) : String? {
        return duration?.toString()
    }

    fun stringToDuration(str: String?) : Duration? {
        return if (str != null) Duration.parse(str) else null
    }
}
