// The device's running of the app's started services, which Robolectric only records: a service
// started with startService is listed as running at once (ActivityManager.getRunningServices) and
// is created and handed its start command on the main thread; one stopped (stopService, or stopSelf
// in its start command) is destroyed, as Android's activity manager would do. What Robolectric
// records stays readable (ShadowApplication.getNextStartedService and the like).
package com.selberen.fsa.host

import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation

object DeviceServices {
    private val running = LinkedHashMap<String, ServiceController<out Service>>()
    private val listed = LinkedHashSet<String>()
    private var startId = 0

    /** Has the activity manager act on the services the app starts and stops from now on. */
    fun install() {
        running.clear()
        listed.clear()
        val recorder = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
        record(recorder, "startedServices", ::started)
        record(recorder, "stoppedServices", ::stopped)
    }

    /** The running instance of a service class, or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Service> running(type: Class<T>): T? = running[type.name]?.get() as T?

    /** Ends the app's services, as the end of its process does. */
    fun stopAll() {
        running.values.toList().forEach { it.destroy() } // a service may stop another as it goes
        running.clear()
        listed.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun record(recorder: ShadowInstrumentation, field: String, then: (Intent) -> Unit) {
        val list = ShadowInstrumentation::class.java.getDeclaredField(field).apply { isAccessible = true }
        val recorded = list.get(recorder) as List<Intent.FilterComparison>
        list.set(recorder, object : ArrayList<Intent.FilterComparison>(recorded) {
            override fun add(element: Intent.FilterComparison) = super.add(element).also { then(element.intent) }
        })
    }

    private fun started(intent: Intent) {
        val type = appService(intent) ?: return
        list(type.name, true)
        Handler(Looper.getMainLooper()).post {
            val controller = running.getOrPut(type.name) { Robolectric.buildService(type, intent).create() }
            controller.withIntent(intent).startCommand(0, ++startId)
            if (shadowOf(controller.get()).isStoppedBySelf) {
                list(type.name, false)
                end(type.name)
            }
        }
    }

    private fun stopped(intent: Intent) {
        val type = appService(intent) ?: return
        list(type.name, false)
        Handler(Looper.getMainLooper()).post { end(type.name) }
    }

    private fun end(name: String) {
        running.remove(name)?.destroy()
    }

    private fun list(name: String, run: Boolean) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        synchronized(listed) {
            if (run) listed += name else listed -= name
            shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listed.map {
                ActivityManager.RunningServiceInfo().apply {
                    service = ComponentName(app, it)
                    started = true
                }
            })
        }
    }

    /** The app's own service class the intent names, or null. */
    @Suppress("UNCHECKED_CAST")
    private fun appService(intent: Intent): Class<out Service>? {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: return null
        if (info.packageName != app.packageName) return null
        return Class.forName(info.name) as Class<out Service>
    }
}
