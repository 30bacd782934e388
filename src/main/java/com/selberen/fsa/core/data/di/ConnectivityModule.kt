package com.selberen.fsa.core.data.di

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.connectivity.DefaultConnectivityChecker
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * @Binds needs an abstract module, so this binding cannot live in the AppModule object. Dagger
 * writes no factory for it: the component wraps DefaultConnectivityChecker's provider in
 * DoubleCheck itself (bindConnectivityCheckerProvider), giving one checker for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ConnectivityModule {
    @Binds
    @Singleton
    abstract fun bindConnectivityChecker(checker: DefaultConnectivityChecker): ConnectivityChecker
}
