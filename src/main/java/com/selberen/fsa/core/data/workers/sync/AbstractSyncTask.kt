package com.selberen.fsa.core.data.workers.sync

/**
 * Concatenates an arbitrary number of lists in the argument list
 */
fun <T> concatenate(vararg lists: List<T>): List<T> {
    // Keeps argument order; with no lists, or only empty ones, the result is an empty list.
    return lists.toList().flatten()
}
