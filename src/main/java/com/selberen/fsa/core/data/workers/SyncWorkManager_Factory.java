/*
 * Provides SyncWorkManager instances from an injected Context provider.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncWorkManager_Factory implements Factory<SyncWorkManager> {
  private final Provider<Context> contextProvider;

  public SyncWorkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context and constructs a new SyncWorkManager on every call. Any sharing of one
   * instance has to come from scoping outside this class.
   */
  @Override
  public SyncWorkManager get() {
    return newInstance(contextProvider.get());
  }

  public static SyncWorkManager_Factory create(Provider<Context> contextProvider) {
    return new SyncWorkManager_Factory(contextProvider);
  }

  public static SyncWorkManager newInstance(Context context) {
    return new SyncWorkManager(context);
  }
}
