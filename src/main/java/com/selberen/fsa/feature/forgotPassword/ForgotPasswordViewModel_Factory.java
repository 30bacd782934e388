/*
 * Builds ForgotPasswordViewModel instances for Dagger from three providers held as fields. get()
 * pulls one value from each provider and hands them to newInstance, which calls the constructor.
 * create() and the public constructor only store the providers.
 */
package com.selberen.fsa.feature.forgotPassword;

import android.content.Context;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  /**
   * Providers are stored unresolved and nothing is fetched until get() runs, so building the
   * factory needs none of its dependencies ready.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IAuthNetworkRepository> authRepoProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public ForgotPasswordViewModel_Factory(Provider<Context> contextProvider,
      Provider<IAuthNetworkRepository> authRepoProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.contextProvider = contextProvider;
    this.authRepoProvider = authRepoProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Every call resolves all three providers again and runs the constructor, so repeated calls
    // yield distinct view model objects.
    return newInstance(contextProvider.get(), authRepoProvider.get(), connectivityCheckerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<Context> contextProvider,
      Provider<IAuthNetworkRepository> authRepoProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new ForgotPasswordViewModel_Factory(contextProvider, authRepoProvider, connectivityCheckerProvider);
  }

  public static ForgotPasswordViewModel newInstance(Context context,
      IAuthNetworkRepository authRepo, ConnectivityChecker connectivityChecker) {
    // The argument order must match the constructor's parameter order: context, auth repository,
    // then connectivity checker.
    return new ForgotPasswordViewModel(context, authRepo, connectivityChecker);
  }
}
