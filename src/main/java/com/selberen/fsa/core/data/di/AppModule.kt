package com.selberen.fsa.core.data.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.selberen.fsa.core.data.connectivity.ConnectivityObserver
import com.selberen.fsa.core.data.connectivity.ConnectivityObserverImpl
import com.selberen.fsa.core.data.navigator.Navigator
import com.selberen.fsa.core.data.navigator.NavigatorImpl
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * App-wide singletons that have no @Inject constructor of their own type: the interface bindings
 * for preferences, navigation and connectivity observation.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * One instance for the whole app. The auth interceptor, the session manager and most
     * ViewModels share it.
     */
    @Provides
    @Singleton
    fun providesIEncryptedSharedPreferencesManager(
        @ApplicationContext context: Context
    ): IEncryptedSharedPreferencesManager = EncryptedSharedPreferencesManager(context)

    /**
     * A singleton, so MainActivity and UserSessionManager hold the same Navigator and the
     * controller MainActivity sets is the one a forced logout navigates with.
     */
    @Provides
    @Singleton
    fun providesINavigator(): Navigator = NavigatorImpl()

    @Provides
    @Singleton
    fun provideConnectivityObserver(application: Application): ConnectivityObserver =
        ConnectivityObserverImpl(
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
}
