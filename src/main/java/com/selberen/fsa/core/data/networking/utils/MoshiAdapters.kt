/*
 * One shared Moshi instance combining Kotlin reflection-based class adapters with the four
 * java.time string adapters defined alongside it.
 */
package com.selberen.fsa.core.data.networking.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiAdapters {
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(DurationAdapter)
        .add(LocalDateAdapter)
        .add(LocalTimeAdapter)
        .add(OffsetDateTimeAdapter)
        .build()
}
