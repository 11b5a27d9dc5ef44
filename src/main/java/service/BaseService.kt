package service

import service.base.AbstractService

/**
 * An app service that App runs while isEnabled() and requiresLogin() both hold (requiresLogin()
 * answers whether the service's sign-in condition is met; by default it always is).
 */
abstract class BaseService : AbstractService() {
    private var running = false

    abstract fun getTag(): String

    open fun isEnabled(): Boolean = true

    open fun requiresLogin(): Boolean = true

    override fun getLoggerTag(): String = getTag()

    protected open suspend fun onStart() {}

    protected open suspend fun onStop() {}

    final override suspend fun onStartAsync() = onStart()

    final override suspend fun onStopAsync() = onStop()

    /** Starts or stops the service when its conditions have changed. */
    @Synchronized
    fun refresh() {
        val run = isEnabled() && requiresLogin()
        if (run == running) return
        running = run
        if (run) start() else stop()
    }
}
