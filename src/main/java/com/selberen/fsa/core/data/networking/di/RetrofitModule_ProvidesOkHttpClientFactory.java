/*
 * Supplies the OkHttpClient binding by passing the interceptor from its provider to
 * RetrofitModule.INSTANCE.providesOkHttpClient. The interceptor is resolved anew on each get.
 */
package com.selberen.fsa.core.data.networking.di;

import com.selberen.fsa.core.data.networking.interceptor.AuthTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public RetrofitModule_ProvidesOkHttpClientFactory(
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(authTokenInterceptorProvider.get());
  }

  public static RetrofitModule_ProvidesOkHttpClientFactory create(
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    return new RetrofitModule_ProvidesOkHttpClientFactory(authTokenInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(AuthTokenInterceptor authTokenInterceptor) {
    // Throws a NullPointerException if the module returns null, so consumers of this binding never
    // see a null client.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesOkHttpClient(authTokenInterceptor));
  }
}
