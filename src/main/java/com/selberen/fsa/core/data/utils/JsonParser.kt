/*
 * Contract for turning JSON text into objects of a class and back.
 */
package com.selberen.fsa.core.data.utils

interface JsonParser {
    fun <T> fromJson(jsonString: String, type: Class<T>): T?
    fun <T> toJson(obj: T, type: Class<T>): String?
}
