package com.selberen.fsa.sync

import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.FsaApp
import com.selberen.fsa.TestBackend
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.AppDatabase
import com.selberen.fsa.host.setOnline
import com.selberen.fsa.stubs.backend.BackendStub
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import org.robolectric.Shadows.shadowOf

val app: FsaApp get() = ApplicationProvider.getApplicationContext()

/** The app's own Room database: the singleton its Hilt component holds. */
val appDatabase: AppDatabase
    get() {
        val component = app.generatedComponent()
        val provider = component.javaClass.getDeclaredField("provideAppDatabaseProvider")
            .apply { isAccessible = true }.get(component) as dagger.internal.Provider<*>
        return provider.get() as AppDatabase
    }

/** The app's own scheduler of sync work. */
val syncWorkManager: SyncWorkManager get() = SyncWorkManager(app)

/** The work of a unique name, as WorkManager reports it now. */
fun uniqueWork(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

/** Whether the unique work holds work with the tag (enqueued) and all of it has finished. */
fun finished(name: String, tag: String) = uniqueWork(name).let { w -> w.any { tag in it.tags } && w.all { it.state.isFinished } }

/** Waits for the condition while the app's main thread runs what is posted to it. */
fun AndroidComposeTestRule<*, *>.await(timeoutMillis: Long = 60_000, condition: () -> Boolean) =
    waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/**
 * Takes the network away or gives it back, telling the app's network callbacks as the system
 * would, and lets the app's debounce of connectivity changes pass.
 */
fun changeNetwork(online: Boolean) {
    setOnline(online)
    val manager = app.getSystemService(ConnectivityManager::class.java)!!
    val network = manager.activeNetwork!!
    shadowOf(manager).networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
}

private val json = Moshi.Builder().build().adapter(Any::class.java)

/** Calls the backend stand-in as the seeded technician and returns its JSON answer. */
fun backend(method: String, path: String, body: Any? = null): Any? {
    fun call(method: String, path: String, body: Any?, token: String?): Any? {
        val connection = URL(TestBackend.stub.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { connection.doOutput = true; connection.outputStream.use { o -> o.write(json.toJson(it).toByteArray()) } }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        val text = stream?.use { it.readBytes().decodeToString() }.orEmpty()
        return if (text.isBlank()) connection.responseCode else json.fromJson(text)
    }
    val login = call("POST", "api/v1/auth/login", mapOf("email" to BackendStub.SEED_EMAIL, "password" to BackendStub.SEED_PASSWORD), null)
    return call(method, path, body, (login as Map<*, *>)["accessToken"] as String)
}

/** A row of the backend stand-in, as the app would fetch it. */
@Suppress("UNCHECKED_CAST")
fun serverRow(resource: String, id: Long) = backend("GET", "api/v1/$resource/$id") as Map<String, Any?>

/** A job of the server, with its work type items. */
class ServerJob(val workRequest: Long, val items: List<Long>)

/**
 * Makes on the server a job of the seeded technician ten days ahead, copied from the seed's job
 * 1003, with [items] work type items copied from the seed's item 501.
 */
fun newJobOnServer(items: Int): ServerJob {
    fun copy(resource: String, id: Long, changes: Map<String, Any?>) =
        ((backend("POST", "api/v1/$resource", serverRow(resource, id) + changes) as Map<*, *>)["id"] as Number).toLong()
    val workRequest = copy("workrequests", 403, mapOf("num" to 0))
    copy("scheduleitems", 603, mapOf("workRequestServerId" to workRequest, "scheduleDay" to LocalDate.now().plusDays(10).toString()))
    return ServerJob(workRequest, List(items) { copy("worktypeitems", 501, mapOf("workRequestId" to workRequest)) })
}
