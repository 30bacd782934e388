// The device's main thread for the app's composition coroutines. On a device they run on the main
// thread (AndroidUiDispatcher): one that awaits work finished on another thread (say a ViewModel's
// async(Dispatchers.IO)) goes on on the main thread. Compose's test environment runs them on an
// unconfined test dispatcher instead, so such a coroutine goes on on the thread that finished the
// work, and main-thread-only calls after it (LiveData.removeObserver, navigation) fail. This has the
// test environment hand a coroutine resumed off the main thread to the main looper, as the device
// does; on the main thread it runs at once, as before.
package com.selberen.fsa.host

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Runnable

object DeviceMainThread {
    /**
     * [composeRule]: the test's AndroidComposeTestRule. Its environment's frame clock intercepts the
     * composition's coroutines through a FrameDeferringContinuationInterceptor, which dispatches them
     * with its parentDispatcher (compose-ui-test 1.7.x).
     */
    fun install(composeRule: Any) {
        val environment = field(composeRule, "environment") ?: return
        val frameClock = field(environment, "frameClock") ?: return
        val interceptor = frameClock.javaClass.getMethod("getContinuationInterceptor").invoke(frameClock)
        val parent = interceptor.javaClass.getDeclaredField("parentDispatcher").apply { isAccessible = true }
        if (parent.get(interceptor) !is MainLooperDispatcher) parent.set(interceptor, MainLooperDispatcher())
    }

    private fun field(owner: Any, name: String): Any? =
        generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .firstNotNullOfOrNull { c -> c.declaredFields.firstOrNull { it.name == name } }
            ?.apply { isAccessible = true }?.get(owner)

    private class MainLooperDispatcher : CoroutineDispatcher() {
        private val main = Handler(Looper.getMainLooper())

        // Every resumption comes through dispatch, which decides by the thread it comes from.
        override fun isDispatchNeeded(context: CoroutineContext) = true

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) block.run() else main.post(block)
        }
    }
}
