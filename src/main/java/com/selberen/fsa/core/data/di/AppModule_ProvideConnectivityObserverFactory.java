/*
 * Dagger factory for the ConnectivityObserver binding. get() resolves the Application from its
 * provider on each call and passes it to the static provideConnectivityObserver, which delegates
 * to AppModule. Since AppModule constructs a new observer per call and this class caches nothing,
 * each get() yields a fresh instance.
 */
package com.selberen.fsa.core.data.di;

import android.app.Application;

import com.selberen.fsa.core.data.connectivity.ConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ConnectivityObserver by calling AppModule with the Application, from which the module
 * takes the ConnectivityManager.
 */
public final class AppModule_ProvideConnectivityObserverFactory implements Factory<ConnectivityObserver> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideConnectivityObserverFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityObserver get() {
    return provideConnectivityObserver(applicationProvider.get());
  }

  public static AppModule_ProvideConnectivityObserverFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideConnectivityObserverFactory(applicationProvider);
  }

  public static ConnectivityObserver provideConnectivityObserver(Application application) {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConnectivityObserver(application));
  }
}
