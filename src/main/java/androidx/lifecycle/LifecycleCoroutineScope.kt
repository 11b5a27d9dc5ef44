/*
 * Adds launch helpers to a lifecycle-bound coroutine scope; each one starts a coroutine in this
 * scope that runs the block only through the lifecycle's state-gated whenCreated or whenStarted.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleCoroutineScope : CoroutineScope {
    abstract val lifecycle: Lifecycle

    fun launchWhenCreated(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return this.launch {
            lifecycle.whenCreated(block)
        }
    }

    fun launchWhenStarted(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return this.launch {
            lifecycle.whenStarted(block)
        }
    }
}
