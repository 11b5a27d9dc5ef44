/*
 * Runs a suspending block on the immediate main dispatcher, gated by a minimum lifecycle state;
 * whenCreated and whenStarted only fix that state to CREATED or STARTED.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> Lifecycle.whenCreated(block: suspend CoroutineScope.() -> T): T {
    return whenStateAtLeast(Lifecycle.State.CREATED, block)
}

suspend fun <T> Lifecycle.whenStarted(block: suspend CoroutineScope.() -> T): T {
    return whenStateAtLeast(Lifecycle.State.STARTED, block)
}

suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main.immediate) {
    // A parent Job is required and is handed to the controller; without one the call fails at
    // once.
    val job = coroutineContext[Job]
        ?: throw IllegalStateException("when[State] methods should have a parent job")

    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
    try {
        withContext(dispatcher, block)
    } finally {
        // Placed in finally so the controller is finished whether the block returns, throws or is
        // cancelled.
        controller.finish()
    }
}
