// The device's part under Robolectric, set up before the app's activity starts: the keystore
// stand-in, the app's declared content providers created as the system does at process start
// (Robolectric creates them only on first use; Firebase initialises in one), the app's process name (Robolectric leaves it empty, so WorkManager would take the app
// for a secondary process and run nothing) and an active, validated network with internet access
// (Robolectric's default network has none), and the maps module of Google Play services (DeviceMaps),
// its fused location provider (DeviceLocation) and the running of the app's started services (DeviceServices),
// and the main thread the app's composition coroutines go on in (DeviceMainThread).
package com.selberen.fsa.host

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

class DeviceRule(private val app: TestRule) : TestRule {
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            DeviceKeyStore.install()
            DeviceMaps.install()
            DeviceMainThread.install(app)
            DeviceLocation.install()
            DeviceServices.install()
            // WorkManager keeps its instance in static fields, which outlive the previous test's
            // application (and its Hilt worker factory): stop that one's work and drop it, so this
            // test's app starts its own, as a new process would.
            WorkManagerImpl.getInstance()?.cancelAllWork()
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            WorkManagerImpl.setDelegate(null)
            // Compose's main-thread dispatcher, which applies state changes made off the main
            // thread, lives as long as the process: when the previous test ended just as such a
            // change came in, Robolectric's reset of the main looper dropped the dispatcher's
            // scheduled run and it would wait for ever (the app never idle). Run it now.
            val uiDispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
                .get(uiDispatcher) as Runnable).run()
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            context.applicationInfo.processName = context.packageName
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
                .providers?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
            setOnline(true)
            try {
                app.apply(base, description).evaluate()
            } finally {
                DeviceServices.stopAll()
            }
        }
    }
}

/**
 * Gives the device's active network internet access, or takes it away.
 */
fun setOnline(online: Boolean) {
    val connectivityManager = ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) {
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
}
