/*
 * Returns the constant of enum T whose name equals name exactly, otherwise null.
 */
package com.selberen.fsa.core.database.util

inline fun <reified T: Enum<*>> enumValueOrNull(name: String?) : T? {
     return T::class.java.enumConstants?.firstOrNull() { it.name == name }
}
