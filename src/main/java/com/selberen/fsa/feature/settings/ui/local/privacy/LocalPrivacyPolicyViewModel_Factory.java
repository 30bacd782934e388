/*
 * Supplies LocalPrivacyPolicyViewModel objects to Dagger: get() pulls a ConnectivityChecker from
 * the stored provider and passes it to newInstance, which runs the view model's constructor.
 */
package com.selberen.fsa.feature.settings.ui.local.privacy;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPrivacyPolicyViewModel_Factory implements Factory<LocalPrivacyPolicyViewModel> {
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public LocalPrivacyPolicyViewModel_Factory(
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  @Override
  public LocalPrivacyPolicyViewModel get() {
    // Each call builds a new view model, and the checker is fetched from the provider at this
    // moment rather than when the factory was created.
    return newInstance(connectivityCheckerProvider.get());
  }

  public static LocalPrivacyPolicyViewModel_Factory create(
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new LocalPrivacyPolicyViewModel_Factory(connectivityCheckerProvider);
  }

  public static LocalPrivacyPolicyViewModel newInstance(
      ConnectivityChecker connectivityChecker) {
    return new LocalPrivacyPolicyViewModel(connectivityChecker);
  }
}
