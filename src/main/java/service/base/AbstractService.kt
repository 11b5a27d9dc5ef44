/*
 * Base for services whose start and stop run as coroutines and are mirrored in an AndroidX
 * lifecycle. start moves the lifecycle to STARTED, then calls onStartAsync. stop cancels that job,
 * moves the lifecycle back to CREATED, then calls onStopAsync.
 */
package service.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractService : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Lazy creation keeps getLoggerTag from being called while the base class is still being
     * constructed.
     */
    private val loggerHolder = lazy { Logger(getLoggerTag()) }
    private var job: Job? = null

    final override val lifecycle: LifecycleRegistry get() = lifecycleRegistry

    protected open val isRestartable: Boolean = true

    protected open val dispatcher: CoroutineDispatcher = Dispatchers.Default

    protected abstract fun getLoggerTag(): String

    protected val logger: Logger
        get() = loggerHolder.value

    open val shouldStart: Boolean = false

    protected open suspend fun onStartAsync() {}

    protected open suspend fun onStopAsync() {}

    fun start() {
        // When isRestartable is false, start() does nothing after the first call, but stop() still runs.
        if (!isRestartable && job != null) return
        job = CoroutineScope(SupervisorJob() + dispatcher).launch {
            logger.info("onStart")
            // LifecycleRegistry state changes must happen on the main thread, so the switch comes
            // before onStartAsync.
            withContext(Dispatchers.Main) {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
            onStartAsync()
        }
    }

    fun stop() {
        job?.cancel()
        // A separate scope keeps the stop work from being cancelled along with the start job.
        CoroutineScope(SupervisorJob() + dispatcher).launch {
            logger.info("onStop")
            withContext(Dispatchers.Main) {
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }
            onStopAsync()
        }
    }
}
