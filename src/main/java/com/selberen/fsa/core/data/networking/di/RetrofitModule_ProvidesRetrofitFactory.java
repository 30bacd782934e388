/*
 * Supplies the Retrofit binding. get resolves the OkHttpClient from its provider and hands it to
 * RetrofitModule.INSTANCE.providesRetrofit, and the result is null-checked.
 */
package com.selberen.fsa.core.data.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvidesRetrofitFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(httpClientProvider.get());
  }

  /**
   * Only stores the provider. No client or Retrofit instance is built until get is called.
   */
  public static RetrofitModule_ProvidesRetrofitFactory create(Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvidesRetrofitFactory(httpClientProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesRetrofit(httpClient));
  }
}
