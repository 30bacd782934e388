// The device's part under Robolectric, set up before the app's activity starts: the keystore
// stand-in, the app's declared content providers created as the system does at process start
// (Robolectric creates them only on first use; Firebase initialises in one), the app's process name (Robolectric leaves it empty, so WorkManager would take the app
// for a secondary process and run nothing) and an active, validated network with internet access
// (Robolectric's default network has none).
package com.selberen.fsa.host

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

class DeviceRule(private val app: TestRule) : TestRule {
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            DeviceKeyStore.install()
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            context.applicationInfo.processName = context.packageName
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
                .providers?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
            setOnline(true)
            app.apply(base, description).evaluate()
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
