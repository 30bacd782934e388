/*
 * Wraps a single one-time WorkManager request as a value.
 */
package com.selberen.fsa.core.data.workers

import androidx.work.OneTimeWorkRequest

data class SyncOperation(val request: OneTimeWorkRequest)
