/*
 * Supplies LocalTermsOfUseViewModel objects to Dagger: get() pulls a ConnectivityChecker from the
 * stored provider and passes it to newInstance, which runs the view model's constructor.
 */
package com.selberen.fsa.feature.settings.ui.local.terms;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalTermsOfUseViewModel_Factory implements Factory<LocalTermsOfUseViewModel> {
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public LocalTermsOfUseViewModel_Factory(
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  @Override
  public LocalTermsOfUseViewModel get() {
    // A new view model is built per call, and the checker is requested from the provider only now,
    // so the provider's own scoping decides whether it is shared.
    return newInstance(connectivityCheckerProvider.get());
  }

  public static LocalTermsOfUseViewModel_Factory create(
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new LocalTermsOfUseViewModel_Factory(connectivityCheckerProvider);
  }

  public static LocalTermsOfUseViewModel newInstance(
      ConnectivityChecker connectivityChecker) {
    return new LocalTermsOfUseViewModel(connectivityChecker);
  }
}
