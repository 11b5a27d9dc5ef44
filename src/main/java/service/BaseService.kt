/*
 * Adapts AbstractService to a smaller contract: subclasses supply a tag, an enabled flag and an
 * optional login requirement. The base class maps the logger tag, the start condition and the
 * async start and stop hooks onto these.
 */
package service

import service.base.AbstractService

/** A background service that runs while it is enabled and its login requirement holds. */
abstract class BaseService : AbstractService() {
    /** Whether the service's sign-in condition holds; a service without one (remote config) always runs. */
    open fun requiresLogin(): Boolean = true

    abstract fun getTag(): String

    abstract fun isEnabled(): Boolean

    open suspend fun onStart() {}

    open suspend fun onStop() {}

    override fun getLoggerTag() = getTag()

    /**
     * Recomputed on every read, so a change to isEnabled or requiresLogin counts from the next
     * check on.
     */
    override val shouldStart: Boolean get() = isEnabled() && requiresLogin()

    override suspend fun onStartAsync() = onStart()

    override suspend fun onStopAsync() = onStop()
}
