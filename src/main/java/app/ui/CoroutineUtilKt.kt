/*
 * Starts coroutine work in detached scopes: a lazy result bound to a lifecycle, a one-shot delayed
 * job and a repeating timer. Each call builds a new CoroutineScope on a fresh SupervisorJob, so no
 * outer job cancels the work. The returned Job or DeferredLifecycle is the only handle for
 * stopping it.
 */
@file:JvmName("CoroutineUtilKt")

package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Every event maps to its counterpart and back; for example, ON_START gives ON_STOP and ON_STOP
 * gives ON_START. ON_ANY has no entry, so looking it up returns null.
 */
val oppositeEvents = mapOf(
    Lifecycle.Event.ON_CREATE to Lifecycle.Event.ON_DESTROY,
    Lifecycle.Event.ON_START to Lifecycle.Event.ON_STOP,
    Lifecycle.Event.ON_RESUME to Lifecycle.Event.ON_PAUSE,
    Lifecycle.Event.ON_PAUSE to Lifecycle.Event.ON_RESUME,
    Lifecycle.Event.ON_STOP to Lifecycle.Event.ON_START,
    Lifecycle.Event.ON_DESTROY to Lifecycle.Event.ON_CREATE
)

fun <T> LifecycleOwner.async(
        coroutineContext: CoroutineContext = Dispatchers.Default,
        cancelOn: Lifecycle.Event = Lifecycle.Event.ON_STOP,
        loader: suspend () -> T
): DeferredLifecycle<T> {
    // It is created here so its stack trace records who called async. DeferredLifecycle later
    // appends that trace to failures raised on another thread.
    val startException = StartException()
    // With LAZY start, loader does not run until something awaits the deferred, through execute,
    // start or a then callback.
    val deferred = CoroutineScope(SupervisorJob() + coroutineContext)
            .async(
                    start = CoroutineStart.LAZY,
                    block = { loader() }
            )

    return DeferredLifecycle(deferred, lifecycle, startException, cancelOn)
}

/** The same, with the owner passed as the first argument. */
@JvmName("asyncWithOwner")
fun <T> async(
        receiver: LifecycleOwner,
        coroutineContext: CoroutineContext = Dispatchers.Default,
        cancelOn: Lifecycle.Event = Lifecycle.Event.ON_STOP,
        task: suspend () -> T
): DeferredLifecycle<T> = receiver.async(coroutineContext, cancelOn, task)

/**
 * Runs job once, after timeMillis. Cancelling the returned Job during the delay means job never
 * runs.
 */
fun delayed(
        timeMillis: Long,
        coroutineContext: CoroutineContext = Dispatchers.Default,
        job: suspend () -> Unit
): Job {
    return CoroutineScope(SupervisorJob() + coroutineContext).launch {
        delay(timeMillis)
        job()
    }
}

fun timerJob(
        timeMillis: Long,
        coroutineContext: CoroutineContext,
        onTick: (tick: Int) -> Unit
): Job {
    // The first tick comes after one full delay. With timeMillis 500, onTick gets 1, 2, 3 at about
    // 0.5 s, 1 s and 1.5 s, plus the time onTick itself takes. Cancelling the job ends the loop at
    // the next delay.
    return CoroutineScope(SupervisorJob() + coroutineContext).launch {
        var ticks = 0
        while (isActive) {
            delay(timeMillis)
            ticks++
            onTick(ticks)
        }
    }
}
