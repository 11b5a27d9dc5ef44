/*
 * Chooses how to get a vehicle's history events: straight from the server, or by fetching the
 * vehicle's HTML page and having the server parse it first. Provider is an inner class, so every
 * Provider shares the outer fetcher, HTML client and vehicle downloader, which start and release
 * control. The HTML path needs a vehicle model; without one it reloads the vehicle list and
 * refreshes the session's user info. The callback-based HTML client is bridged into a coroutine
 * that resumes with the page or null.
 */
package app.vehiclehistory

import app.glide.UserSessionHelper
import app.ui.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent
import pl.lorletix.y24.mobi.android.network.models.vehicle.Vehicle
import pl.lorletix.y24.mobi.android.network.requests.ObtainVehiclesRequest
import pl.lorletix.y24.mobi.android.network.responses.ObtainVehiclesResponse

class VehicleHistoryProvider {

    interface HistoryProvider {
        suspend fun getVehicleHistory(searchOnEmpty: Boolean, forceHtmlStrategy: Boolean): List<VehicleHistoryEvent>?
    }

    private val logger: Logger by lazy { Logger("VehicleHistory") }
    private val htmlFetcher: VehicleHistoryClient by lazy { VehicleHistoryClient() }
    private val fetcher: VehicleHistoryFetcher by lazy { VehicleHistoryFetcher() }
    private val vehicleDownloader = DownloaderLite.create<ObtainVehiclesRequest, ObtainVehiclesResponse>()

    fun createProvider(vehicleModel: Vehicle): HistoryProvider {
        return Provider(vehicleModel, vehicleModel.vehicleId)
    }

    inner class Provider(
        private val vehicle: Vehicle?,
        private val vehicleId: Long
    ) : HistoryProvider {

        /**
         * With forceHtmlStrategy true, the HTML path is always used. Otherwise a non-empty server
         * list is returned as is. An empty list goes to HTML only when searchOnEmpty is true. A
         * null server response stays null and HTML is never tried.
         */
        override suspend fun getVehicleHistory(searchOnEmpty: Boolean, forceHtmlStrategy: Boolean): List<VehicleHistoryEvent>? {
            return if (forceHtmlStrategy) getFromHtml()
            else {
                fetcher.getVehicleHistory(vehicleId = vehicleId)?.run {
                    if (isNotEmpty()) this else {
                        if (searchOnEmpty) getFromHtml() else this
                    }
                }
            }
        }

        private suspend fun getFromHtml(): List<VehicleHistoryEvent>? {
            // Without a page, no parse request is sent and the result is null.
            val html = fetchHtml() ?: return null
            return fetcher.parseAndGetHistory(vehicleId = vehicleId, htmlContent = html)
        }

        private suspend fun getVehicleModel(): Vehicle? {
            // A vehicle given at construction is used directly and skips the vehicles request.
            return vehicle ?: run {
                val request = ObtainVehiclesRequest()
                val response = vehicleDownloader.send(request)
                response?.run {
                    // Replaces the session's stored vehicle list wholesale with the freshly
                    // received one before the lookup.
                    UserSessionHelper.INSTANCE.userInfo.update {
                        vehicles.clear()
                        vehicles.addAll(this@run.vehicles)
                    }
                    // Inside run, vehicles is the response's list; the result is null if no
                    // vehicle has a matching id.
                    vehicles.find { it.vehicleId == vehicleId }
                }
            }
        }

        private suspend fun fetchHtml(): String? {
            val cachedVehicle = getVehicleModel() ?: return null
            logger.info("Fetching from html")
            // Suspends until the callback fires; an error resumes with null instead of throwing,
            // so callers see the same null as "no page".
            return suspendCancellableCoroutine { continuation ->
                htmlFetcher.requestHistory(vehicle = cachedVehicle, callback = HtmlCallback(continuation))
            }
        }

        inner class HtmlCallback(private val continuation: Continuation<String?>) :
            VehicleHistoryClient.VehicleHistoryCallback {
            override fun onSuccess(html: String) {
                continuation.resume(html)
            }

            override fun onError() {
                continuation.resume(null)
            }
        }
    }

    fun release() {
        // fetcher is lazy, so releasing before any use constructs it first.
        fetcher.release()
        vehicleDownloader.uninitialize()
    }

    fun start() {
        fetcher.start()
        vehicleDownloader.initialize()
    }
}
