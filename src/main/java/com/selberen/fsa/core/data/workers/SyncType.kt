/*
 * Distinguishes a full sync from an incremental one.
 */
package com.selberen.fsa.core.data.workers

enum class SyncType {
    Full,
    Incremental,
}
