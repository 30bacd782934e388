/*
 * Builds the HTTP stack in dependency order. The session manager feeds the auth interceptor, the
 * interceptor goes into one shared OkHttpClient, and that client backs the single Retrofit
 * instance that every endpoint is created from.
 */
package com.selberen.fsa.core.data.networking.di

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.selberen.fsa.core.data.navigator.Navigator
import com.selberen.fsa.core.data.networking.interceptor.AuthTokenInterceptor
import com.selberen.fsa.core.data.networking.utils.IUserSessionManager
import com.selberen.fsa.core.data.networking.utils.MoshiAdapters
import com.selberen.fsa.core.data.networking.utils.UserSessionManager
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    /**
     * Unscoped, so Dagger builds a new interceptor for each injection. The singleton OkHttpClient
     * asks for it only once.
     */
    @Provides
    fun providesAuthTokenInterceptor(
        encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
        userSessionManager: IUserSessionManager
    ): AuthTokenInterceptor =
        AuthTokenInterceptor(encryptedSharedPreferencesManager, userSessionManager)

    /**
     * The auth repository is passed as a Provider, so it is resolved lazily instead of being built
     * together with the session manager.
     */
    @Provides
    @Singleton
    fun provideUserSessionManager (
        @ApplicationContext context: Context,
        encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
        authRepository: Provider<IAuthNetworkRepository>,
        navigator: Navigator,
    ): IUserSessionManager = UserSessionManager(context, encryptedSharedPreferencesManager, authRepository, navigator)


    @Provides
    @Singleton
    fun providesOkHttpClient(authTokenInterceptor: AuthTokenInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connect and read each wait at most 15 seconds. Write and whole-call timeouts stay at
        // OkHttp's defaults.
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        // Added as an application interceptor, so it runs once per call, outside OkHttp's own
        // retry and redirect handling.
        builder.addInterceptor(authTokenInterceptor)
        return builder.build()
    }

    @Provides
    @Singleton
    fun providesRetrofit(
        httpClient: OkHttpClient
    ) : Retrofit {
        // Retrofit requires the base URL to end with a slash, and the endpoints' relative paths
        // are appended to it. NetworkResponseAdapterFactory lets endpoint methods return
        // NetworkResponse, and the converter turns bodies into objects with MoshiAdapters.moshi.
        return Retrofit.Builder()
            .baseUrl(NetworkConstants.BASE_URL)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(MoshiAdapters.moshi))
            .client(httpClient)
            .build()
    }
}
