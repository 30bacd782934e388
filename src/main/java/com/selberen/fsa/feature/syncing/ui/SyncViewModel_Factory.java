/*
 * Supplies SyncViewModel objects to Dagger from three providers: a SyncWorkManager, a Context and
 * a ConnectivityChecker. get() asks each provider for a value, left to right, and hands them to
 * newInstance, which calls the view model's constructor in the same order. create() only wraps the
 * three providers in a new factory and fetches nothing.
 */
package com.selberen.fsa.feature.syncing.ui;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.workers.SyncWorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<SyncWorkManager> syncWorkManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public SyncViewModel_Factory(Provider<SyncWorkManager> syncWorkManagerProvider,
      Provider<Context> contextProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.syncWorkManagerProvider = syncWorkManagerProvider;
    this.contextProvider = contextProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  @Override
  public SyncViewModel get() {
    // All three providers are queried on every call, so each new SyncViewModel receives whatever
    // the providers return at that moment.
    return newInstance(syncWorkManagerProvider.get(), contextProvider.get(), connectivityCheckerProvider.get());
  }

  public static SyncViewModel_Factory create(
      Provider<SyncWorkManager> syncWorkManagerProvider, Provider<Context> contextProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new SyncViewModel_Factory(syncWorkManagerProvider, contextProvider, connectivityCheckerProvider);
  }

  public static SyncViewModel newInstance(SyncWorkManager syncWorkManager, Context context,
      ConnectivityChecker connectivityChecker) {
    return new SyncViewModel(syncWorkManager, context, connectivityChecker);
  }
}
