package pl.lorletix.y24.mobi.android.network.communication

import crash.reporting.Analytics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import app.glide.Flags
import app.network.ProtobufRequest
import app.network.ProtobufResponse
import app.socket.KotlinNetwork
import app.socket.NetworkResponse
import app.ui.StartException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Klasa wysyłająca (i cyklicznie ponawiająca) żądania do serwera, respektująca cykl życia komponentów androida i opakowująca uruchomienie korutyny.
 */
class DownloaderLite<R: ProtobufRequest, T: ProtobufResponse> private constructor (private val callback : Callback<R, T>?,
                                                                                   private val dispatcher: CoroutineDispatcher,
                                                                                   lifecycleOwner: LifecycleOwner?) : LifecycleOwner
{
    private val cancelHandlers = mutableListOf<() -> Unit>()
    private val jobs = mutableListOf<Job>()
    // Decides whether initialize and uninitialize may touch the registry; the cast to
    // LifecycleRegistry there is valid only when this is false.
    private val boundToLifecycle = lifecycleOwner != null
    // Without an owner the class drives its own registry, starting in INITIALIZED, so responses
    // are held until initialize() moves it to STARTED.
    private val lifecycleRegistry = lifecycleOwner?.lifecycle ?: LifecycleRegistry(this)

    init
    {
        // When the owner is destroyed, running requests and waiting deliveries are dropped. The
        // owner's registry takes observers on the main thread only.
        if (lifecycleOwner != null) CoroutineScope(Dispatchers.Main.immediate).launch {
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    jobs.toList().forEach { it.cancel() }
                    jobs.clear()
                    cancelHandlers.toList().forEach { it() }
                    cancelHandlers.clear()
                }
            })
        }
    }

    companion object
    {
        /**
         * Tworzy instancję Downloader bez callback'a
         */
        fun <R: ProtobufRequest, T: ProtobufResponse> create(lifecycleOwner: LifecycleOwner? = null) = DownloaderLite<R, T>(null, Dispatchers.Default, lifecycleOwner)
    }

    /**
     * Interfejs do odbierania odpowiedzi podczas używania funkcji sendAsync.
     */
    interface Callback<R: ProtobufRequest, T: ProtobufResponse>
    {
        /**
         * Wywoływane, kiedy żądanie nie otrzymało odpowiedzi po wyczerpaniu wszystkich opóźnień
         *
         * @param request : Żądanie.
         */
        fun onQueued(request : R)

        /**
         * Wywoływane, kiedy żądanie zwraca wiadomość błędu
         *
         * @param request : Żądanie.
         * @param response : Otrzymana odpowiedź błędu.
         */
        fun onError(request: R, response: ProtobufResponse)

        /**
         * Wywoływane, kiedy żądanie zwraca odpowiedź
         *
         * @param request : Żądanie.
         * @param response : Odpowiedź.
         */
        fun onResponse(request: R, response: T)
    }

   /**
    * Umożliwia zbudowanie instancji klasy Downloader
    *
    * @param callback : Callback dla żądań, do których nie przekazano Callbacka.
    */
    class Builder<R: ProtobufRequest, T: ProtobufResponse>(private val callback : Callback<R, T>? = null)
    {
        private var lifecycleOwner: LifecycleOwner? = null
        /**
         * Callbacks run on this dispatcher; the default is a background pool, so UI work needs
         * Dispatchers.Main set here.
         */
        private var dispatcher: CoroutineDispatcher = Dispatchers.Default

        /**
         * Tworzy DownloaderLite z ustawionymi wartościami.
         */
        fun build() = DownloaderLite(callback, dispatcher, lifecycleOwner)

        /**
         * Określa lifecycleOwner który steruje łączeniem do serwera.
         */
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) : Builder<R, T> {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        /**
         * Określa dispatcher dla korutyny callbacka.
         */
        fun setDispatcher(dispatcher: CoroutineDispatcher) : Builder<R, T> {
            this.dispatcher = dispatcher
            return this
        }
    }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    // Nie używać w onActivityResult (albo zawsze używać w korutynie "co startuje" jeśli jest)

    /**
     * Wysyła żądanie asynchronicznie i zwraca odpowiedź. Nie wywołuje callbacka.
     * Wysyłanie i odbieranie takiej wiadomości nie powinno mieć miejsca na Activity resultach.
     *
     * @param request : Żądanie.
     * @return Null, gdy nie otrzymano poprawnej odpowiedzi.
     */
    suspend fun send(request : R) : T? {
        // Returns null both when no response arrives and when the server replies with an error,
        // since only the response field is read.
        return getNetworkResponse(request)?.response
    }

    private suspend fun getNetworkResponse(request : R): NetworkResponse<R, T>? {
        val response = withContext(Dispatchers.IO)
        {
            KotlinNetwork.sendRequest<R, T>(request)
        }

        // Response is fetched before the state check, so the network call is made even when
        // stopped; only delivery waits. STARTED and RESUMED both pass isAtLeast(STARTED).
        if(lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED))
        {
            return response
        }
        else
        {
            // Wstrzymuje dostarczenie odpowiedzi do momentu przejścia w stan STARTED
            return withContext(Dispatchers.Main)
            {
                // Registered on Main because LifecycleRegistry requires main-thread access; the
                // continuation resumes with the already fetched response on the next ON_START.
                suspendCancellableCoroutine {
                    val observer = object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_START)
                        fun onStart(source: LifecycleOwner) {
                            // Observer removes itself before resuming so a later ON_START cannot
                            // resume the same continuation twice.
                            lifecycleRegistry.removeObserver(this)
                            it.resume(response)
                        }
                    }

                    lifecycleRegistry.addObserver(observer)

                    // Handlers accumulate per suspended call and are never removed from this list
                    // here; running one detaches its observer and cancels the waiting coroutine's
                    // context.
                    cancelHandlers.add {
                        lifecycleRegistry.removeObserver(observer)
                        it.context.cancel()
                    }
                }
            }
        }
    }

    /**
     * Umieszcza zapytanie w kolejce cyklicznych żądań.
     * Funkcja może być używana do wysyłania zapytań cyklicznych (polling), jak i do ponawiania zapytań które z jakiegoś powodu się nie powiodły.
     * Funkcja działa asynchronicznie i nie zwróci odpowiedzi przed przejściem LifecycleOwnera w stan onStart.
     * Jeśli Callback wraca z funkcją onQueued, oznacza to że żądanie nie dostało odpowiedzi ze strony serwera w zadanym czasie opóźnienia.
     *
     * @param request : Żądanie.
     * @param delays : Kolejki opóźnienia each item : 1000ms. Domyślnie tablica pusta, co oznacza że żądanie zostanie wywołane natychmiastowo.
     * @param retryForever : Jeżeli Tak, żądanie będzie ponawiane w nieskończoność (z ostatnim opóźnieniem) aż do uzyskania odpowiedzi. W przeciwnym przypadku, po wyczerpaniu opóźnień zostanie wywołane onQueued.
     */
    fun sendAsync(request : R, delays: Array<Int> = arrayOf(), retryForever : Boolean = false) {
        if (Flags.INSTANCE.isEnabled())
        {
            // In debug builds a Downloader without a callback fails here with
            // NullPointerException, since sendAsync only reports through the callback.
            callback!!
        }

        val startException = StartException()
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Appends the stack of the sendAsync caller so a crash inside the coroutine shows
                // where the request was queued; rethrowing lets it propagate as uncaught.
                exception.stackTrace = exception.stackTrace + startException.stackTrace
                throw exception
            }
        }

        // Each call gets its own scope with a fresh Job, so one failing request does not cancel
        // the others; the job is kept in jobs.
        val coroutineScope = CoroutineScope(Job() + Dispatchers.IO + exceptionHandler)

        val job = coroutineScope.launch {
            // A leading 0 makes the first attempt immediate. Example: delays [2, 5] give waits 0
            // ms, 2000 ms, 5000 ms, so three attempts before onQueued.
            val delayToWork = mutableListOf(0L)
            delayToWork += delays.map { (it * 1000L) }

            sendAsyncJob(request, delayToWork, retryForever)
        }

        jobs.add(job)
    }

    private suspend fun sendAsyncJob(request : R, delays: MutableList<Long>, retryForever: Boolean)
    {
        // Each failed attempt drops the wait just used; with retryForever the last wait is kept
        // and repeated, so the loop only ends on a response or error.
        while (delays.isNotEmpty())
        {
            delay(delays.first())

            val networkResponse = getNetworkResponse(request)

            // A successful response wins over an error; either one ends the job without calling
            // onQueued.
            networkResponse?.response?.let { response ->
                withContext(dispatcher)
                {
                    callback?.onResponse(request, response)
                }
                return@sendAsyncJob
            }

            networkResponse?.error?.let { error ->
                withContext(dispatcher)
                {
                    callback?.onError(request, error)
                }
                return@sendAsyncJob
            }

            // A null networkResponse or one without response and error counts as a failed attempt.
            if (delays.size == 1 && retryForever)
                continue
            else
                delays.removeAt(0)
        }

        withContext(dispatcher)
        {
            callback?.onQueued(request)
        }
    }

    /**
     * pozwala manualnie zaczynać wykonywanie kolejki żądań, gdy instancja jest nie związana z żadnym LifecycleOwnerem.
     */
    fun initialize()
    {
        // Calling this on an owner-bound instance throws in debug and is only logged in release,
        // leaving the owner's state untouched.
        if(boundToLifecycle)
        {
            val e = IllegalStateException("Downloader is bound to LifecycleOwner, no need to call initialize")

            if (Flags.INSTANCE.isEnabled())
                throw e
            else
                Analytics.instance.logException(e)
        }
        else
        {
            (lifecycleRegistry as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * pozwala manualnie zatrzymywać wykonywanie kolejki żądań, gdy instancja jest nie związana z żadnym LifecycleOwnerem.
     */

    fun uninitialize()
    {
        // Setting CREATED makes later responses wait in getNetworkResponse until initialize is
        // called again; requests already sent still go out.
        if(boundToLifecycle)
        {
            val e = IllegalStateException("Downloader is bound to LifecycleOwner, no need to call uninitialize")

            if (Flags.INSTANCE.isEnabled())
                throw e
            else
                Analytics.instance.logException(e)
        }
        else
        {
            (lifecycleRegistry as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        }
    }

    fun start() = initialize()

    fun stop() = uninitialize()

    suspend fun execute(request: R): T? = send(request)
}
