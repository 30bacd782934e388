/*
 * Wraps a lambda as a LiveData Observer that passes each new value to it.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ScheduleObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hash code follow the wrapped lambda, so two adapters around the same lambda
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        val shouldEqual =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        return shouldEqual
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
