/*
 * Creates SyncCompleteWorker instances. It holds no state or providers, so get simply passes the
 * run-time Context and WorkerParameters to newInstance, and each factory returned by create
 * behaves identically.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SyncCompleteWorker_Factory {
  public SyncCompleteWorker_Factory() {
  }

  public SyncCompleteWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams);
  }

  public static SyncCompleteWorker_Factory create() {
    return new SyncCompleteWorker_Factory();
  }

  public static SyncCompleteWorker newInstance(Context appContext,
      WorkerParameters workerParams) {
    return new SyncCompleteWorker(appContext, workerParams);
  }
}
