/*
 * Hilt-bootstrapped application class that hands WorkManager a configuration built around the
 * injected HiltWorkerFactory, so workers can receive injected dependencies.
 */
package com.selberen.fsa

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class FsaApp : Hilt_FsaApp(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Built anew on each read and needs workerFactory already injected, which Hilt does during
     * super.onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
    }
}
