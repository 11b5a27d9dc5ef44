/*
 * Sends a protobuf request on a background coroutine and re-sends it after delays, given in
 * seconds, when the reply is empty, is an error, or is of a class the listener does not accept. It
 * reports the final outcome to a listener. Every public send goes through cancel, which stops the
 * stored job for that request class, resets the class's attempt count and starts a fresh send.
 * Results are handled on the configured dispatcher under a lock on the Downloader and routed to
 * scheduleRetry, retry or deliverDownload. All state is keyed by request class, so two requests of
 * one class share a job slot and an attempt counter.
 */
package app.socket

import android.os.Handler
import app.glide.Flags
import app.network.ProtobufRequest
import app.network.ProtobufResponse
import app.ui.StartException
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Downloader<R : ProtobufRequest, T : ProtobufResponse> private constructor(
    private val tag: String,
    private val responseClasses: HashSet<Class<out ProtobufResponse>>,
    private val listener: Listener<R, T>,
    private val delays: IntArray,
    private val retryDelays: IntArray?,
    private val handler: Handler?,
    private val dispatcher: CoroutineDispatcher,
    private val strict: Boolean
) {

    /**
     * Listeners that implement this extended interface are told just before each delayed re-send:
     * onRetryResponse for sends started by retry, and onRetry for those started by scheduleRetry.
     */
    interface ResponseListener<R : ProtobufRequest, T : ProtobufResponse> : Listener<R, T> {
        fun onRetry(request: R)
        fun onRetryResponse(request: R, response: ProtobufResponse?)
    }

    /**
     * onDownload receives accepted responses, onResponse receives the last error or unaccepted
     * response once retries run out, and onError is called when an empty result has used up its
     * delays.
     */
    interface Listener<R : ProtobufRequest, T : ProtobufResponse> {
        fun onDownload(request: R, response: T)
        fun onResponse(request: R, response: ProtobufResponse?)
        fun onError(request: R)
    }

    /**
     * The deliver methods check this set and drop results for any request class in it.
     */
    private val blockedClasses = HashSet<Class<out ProtobufRequest>>()
    /**
     * Holds an index into the delay arrays for each request class; it is reset to 0 by cancel and
     * by every delivery.
     */
    private val attemptCounts = HashMap<Class<out ProtobufRequest>, Int>()
    /**
     * Supplies the per-class delays that scheduleRetry uses for empty results of sends launched
     * with isRetryResponse set.
     */
    private val retryDelaysByClass = HashMap<Class<out ProtobufRequest>, IntArray>()
    /**
     * Holds the most recent job for each request class, which cancel and cancelAll stop.
     */
    private val sendJobs = HashMap<Class<out ProtobufRequest>, Job>()

    /**
     * Appends the stack trace captured when the send was started to exceptions thrown in the coroutine, then rethrows them
     */
    private class StackTraceHandler(
        private val startException: Throwable
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // The start trace is appended so a crash shows where launchSend was called, and the
        // exception is then rethrown rather than swallowed.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.stackTrace += startException.stackTrace
            throw exception
        }
    }

    /**
     * Each deliver method resets the class's attempt count so the next send starts from the first
     * delay. It runs the callback on the handler's thread when a handler is set, otherwise on the
     * dispatcher thread while still holding the Downloader lock.
     */
    private fun deliverResponse(request: R, response: ProtobufResponse) {
        if (blockedClasses.contains(request.javaClass)) return
        attemptCounts[request.javaClass] = 0
        if (handler != null) {
            handler.post {
                listener.onResponse(request, response)
            }
        } else {
            listener.onResponse(request, response)
        }
    }

    private fun deliverError(request: R) {
        if (blockedClasses.contains(request.javaClass)) return
        attemptCounts[request.javaClass] = 0
        if (handler != null) {
            handler.post {
                listener.onError(request)
            }
        } else {
            listener.onError(request)
        }
    }

    private fun deliverDownload(request: R, response: T) {
        if (blockedClasses.contains(request.javaClass)) return
        attemptCounts[request.javaClass] = 0
        if (handler != null) {
            handler.post {
                listener.onDownload(request, response)
            }
        } else {
            listener.onDownload(request, response)
        }
    }

    /**
     * With retryDelays {2, 4, 8}, attempts 0 and 1 are re-sent after 2 s and 4 s, and at attempt 2
     * the check 2 < 2 fails, so onResponse gets the response.
     */
    private fun retry(request: ProtobufRequest, response: ProtobufResponse) {
        if (retryDelays != null) {
            var attempt = attemptCounts[request.javaClass]!!
            if (attempt < retryDelays.size - 1) {
                val delay = retryDelays[attempt]
                attempt++
                attemptCounts[request.javaClass] = attempt

                launchSend(request, 1000L * delay, isRetry = true, isRetryResponse = false, response = null)
                return
            }
        }
        deliverResponse(request as R, response)
    }

    private fun scheduleRetry(request: ProtobufRequest, useClassDelays: Boolean) {
        val delayMs: Long
        val isRetryResponse: Boolean

        var attempt = attemptCounts[request.javaClass]!!

        if (useClassDelays) {
            val classDelays = retryDelaysByClass[request.javaClass]
            // With class delays {3, 6}, only attempt 0 is re-sent, after 3 s; at attempt 1 the
            // check 1 >= 1 sends the request to onError.
            if (classDelays == null || attempt >= classDelays.size - 1) {
                deliverError(request as R)
                return
            }
            val delay = classDelays[attempt]
            attempt++
            attemptCounts[request.javaClass] = attempt

            delayMs = 1000L * delay
            isRetryResponse = true
        } else {
            // Once every configured delay has been used, an empty result goes to onError.
            if (attempt >= delays.size) {
                deliverError(request as R)
                return
            }
            // With the default delays {5}, the first empty result waits 5 s and the count becomes
            // 1; the second empty result goes to onError.
            val delay = delays[attempt]
            attempt++
            attemptCounts[request.javaClass] = attempt

            delayMs = 1000L * delay
            isRetryResponse = false
        }

        launchSend(request, delayMs, isRetry = false, isRetryResponse = isRetryResponse, response = null)
    }

    private fun launchSend(
        request: ProtobufRequest,
        delayMs: Long,
        isRetry: Boolean,
        isRetryResponse: Boolean,
        response: ProtobufResponse?
    ) {

        // Created here, on the caller's thread, so that its stack trace records who started the
        // send.
        val startException = StartException()

        // Each send gets its own scope on the IO dispatcher, and SupervisorJob leaves it without a
        // parent, so only the stored Job can cancel it.
        val job = CoroutineScope(SupervisorJob() + Dispatchers.IO + StackTraceHandler(startException)).launch {
            if (delayMs > 0) {
                delay(delayMs)

                // Retry callbacks are only reported for delayed attempts
                if (listener is ResponseListener<*, *>) {
                    val responseListener = listener as ResponseListener<R, T>
                    if (isRetry) {
                        responseListener.onRetryResponse(request as R, response)
                    } else {
                        responseListener.onRetry(request as R)
                    }
                }
            }

            val networkResponse = async {
                // sendRequest returns null or a NetworkResponse; any IOException is already turned
                // into a NetworkResponse there.
                KotlinNetwork.sendRequest<ProtobufRequest, ProtobufResponse>(request)
            }

            val result = networkResponse.await()

            // Handling is serialized on the Downloader so attemptCounts and sendJobs are not
            // changed by two sends at once; re-sends launched from here are recorded under this
            // same lock.
            withContext(dispatcher) {
                synchronized(this@Downloader) {
                    if (result != null) {
                        val successResponse = result.response
                        val errorResponse = result.error

                        if (successResponse == null && errorResponse == null) {
                            scheduleRetry(request, useClassDelays = isRetryResponse)
                        } else if (errorResponse != null && successResponse == null) {
                            retry(request, errorResponse)
                        } else {
                            // A success is accepted if its exact class was collected from the
                            // listener's interfaces, or any class when strict is set; otherwise it
                            // goes through retry like an error.
                            if (responseClasses.contains(successResponse!!.javaClass) || strict) {
                                deliverDownload(request as R, successResponse as T)
                            } else {
                                retry(request, successResponse)
                            }
                        }
                    } else {
                        // A null result ends the send with no callback and no retry.
                        return@withContext
                    }
                }
            }
        }
        // This replaces any earlier job for the class without cancelling it.
        sendJobs[request.javaClass] = job
    }

    /**
     * Stops the stored send for this class, resets its attempt count to 0 and at once starts a new
     * send of the given request.
     */
    fun cancel(request: ProtobufRequest) {
        synchronized(this) {
            sendJobs[request.javaClass]?.cancel()
            attemptCounts[request.javaClass] = 0
            launchSend(request, 0L, isRetry = false, isRetryResponse = false, response = null)
        }
    }

    fun enqueue(request: R) = cancel(request)

    /**
     * Attempt counts are left unchanged here; they are reset again by the next enqueue.
     */
    fun cancelAll() {
        synchronized(this) {
            for ((_, job) in sendJobs) {
                job.cancel()
            }
            sendJobs.clear()
        }
    }

    /**
     * Builds a Downloader whose tag and accepted response classes are taken from the listener
     */
    class Builder<R : ProtobufRequest, T : ProtobufResponse>(private val listener: Listener<R, T>) {

        private var tag = "defaultTag"
        private val responseClasses = HashSet<Class<out ProtobufResponse>>()
        private var delays = intArrayOf(5)
        private var retryDelays: IntArray? = null
        private var handler: Handler? = null
        private var dispatcher: CoroutineDispatcher = Dispatchers.Default
        private var strict = false

        init {
            tag = listener.javaClass.simpleName

            // Collect the response classes declared by the listener's generic interfaces so that we know when to accept a response and when to retry
            listener.javaClass.genericInterfaces.forEach {
                if (it is ParameterizedType) {
                    if (it.actualTypeArguments.size == 2) {
                        if ((it.actualTypeArguments[1] as Class<*>).superclass == ProtobufResponse::class.java) {
                            responseClasses.add(it.actualTypeArguments[1] as Class<out ProtobufResponse>)
                        }
                    }
                }
            }
        }

        fun build(): Downloader<R, T> {
            // The checks run only while the flag is enabled; otherwise an empty responseClasses is
            // allowed, and without strict every success is then treated as unaccepted.
            if (Flags.INSTANCE.isEnabled()) {
                if (tag == "defaultTag") {
                    throw IllegalStateException("Tag must be set")
                } else if (responseClasses.isEmpty()) {
                    throw IllegalStateException("You must set response classes")
                }
            }
            return Downloader(tag, responseClasses, listener, delays, retryDelays, handler, dispatcher, strict)
        }

        /**
         * These are the seconds to wait between sends after empty results; their count is the
         * number of re-sends before onError.
         */
        fun setDelays(vararg delays: Int): Builder<R, T> {
            this.delays = delays
            return this
        }

        fun setDispatcher(dispatcher: CoroutineDispatcher): Builder<R, T> {
            this.dispatcher = dispatcher
            return this
        }
    }
}
