/*
 * Holds a lazily started Deferred and offers two ways to use it: just start it, or attach a
 * callback that receives its value and is tied to a Lifecycle. then registers a lifecycle listener
 * with two actions that share one SupervisorJob. The start action awaits the deferred on the
 * callback context. The dispose action cancels both that job and the deferred itself. Every
 * coroutine launched here reports failures through a handler that appends the trace captured where
 * the work was created.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pl.lorletix.y24.mobi.android.util.CoroutineLifecycleListener

class DeferredLifecycle<out T>(
        private val deferred: Deferred<T>,
        private val lifecycle: Lifecycle,
        private val startException: StartException,
        private val cancelOn: Lifecycle.Event
) {
    /**
     * Awaiting inside a new scope is what triggers the LAZY deferred. The result is discarded.
     */
    fun execute(): Job = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
            .launch { deferred.await() }

    /**
     * Cancelling the returned job stops only this callback. Only the Disposer cancels the shared
     * deferred. cancelOn is handed to the listener together with both actions.
     */
    fun then(callbackContext: CoroutineContext, callback: suspend (data: T) -> Unit): Job {
        val job = SupervisorJob()
        val startListener = StartListener(job, callbackContext, callback)
        val disposer = Disposer(job)
        lifecycle.addObserver(CoroutineLifecycleListener(cancelOn, startListener, disposer))
        return job
    }

    fun then(callback: suspend (data: T) -> Unit): Job = then(Dispatchers.Main, callback)

    infix fun onResult(callback: suspend (data: T) -> Unit): Job = then(callback)

    fun start(): Job = execute()

    private inner class StartListener(
            private val job: CompletableJob,
            private val callbackContext: CoroutineContext,
            private val callback: suspend (data: T) -> Unit
    ) : () -> Unit {
        override fun invoke() { launchCallback() }

        fun launchCallback() {
            // Because job is part of the context, cancelling it cancels this coroutine. Each
            // invocation launches another coroutine awaiting the same deferred, which computes its
            // value once.
            CoroutineScope(job + callbackContext + exceptionHandler).launch {
                callback(deferred.await())
            }
        }
    }

    private inner class Disposer(
            private val job: CompletableJob
    ) : () -> Unit {
        override fun invoke() { cancelJobs() }
        /**
         * Cancelling the deferred also affects every other callback attached through then, since
         * they all await this one instance.
         */
        fun cancelJobs() {
            job.cancel()
            deferred.cancel()
        }
    }


    /**
     * Although it is declared after the methods, it is set during construction, so it exists
     * before any of them can run.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()

    private inner class ExceptionHandler :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        // The passed exception is changed in place, with its own frames first and the frames of
        // startException after them.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Appends the trace of the place where the work was started, then rethrows
            var exceptionTrace = exception.stackTrace
            var startTrace = startException.stackTrace
            exception.stackTrace = exceptionTrace + startTrace
            throw exception
        }
    }
}
