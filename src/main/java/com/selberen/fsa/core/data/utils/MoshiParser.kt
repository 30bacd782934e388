/*
 * Implements JsonParser with the shared Moshi instance, building an adapter for the requested
 * class on every call.
 */
package com.selberen.fsa.core.data.utils

import com.selberen.fsa.core.data.networking.utils.MoshiAdapters
import com.squareup.moshi.JsonAdapter

class MoshiParser : JsonParser {

    override fun <T> fromJson(jsonString: String, type: Class<T>): T? {
        val jsonAdapter: JsonAdapter<T> = MoshiAdapters.moshi.adapter<T>(type)

        // A parse failure such as malformed JSON or a type mismatch is caught and returned as
        // null.
        try {
            return jsonAdapter.fromJson(jsonString)
        } catch (e: Exception) {
            return null
        }
    }

    override fun <T> toJson(obj: T, type: Class<T>): String? {
        val jsonAdapter: JsonAdapter<T?> = MoshiAdapters.moshi.adapter<T?>(type)
        return jsonAdapter.toJson(obj)
    }
}
