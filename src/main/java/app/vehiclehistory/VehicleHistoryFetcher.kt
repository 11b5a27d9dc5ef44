/*
 * Sends vehicle history requests, and HTML pages for server-side parsing, through two typed
 * downloaders. parse zips the page into a parse request and reports success only when the response
 * status is PARSE_OK. parseAndGetHistory asks for the history list only after such a success.
 * start initializes both downloaders. release uninitializes them and clears pending messages on
 * the main-thread handler.
 */
package app.vehiclehistory

import android.os.Handler
import android.os.Looper
import app.ui.Logger
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent
import pl.lorletix.y24.mobi.android.network.requests.GetVehicleHistoryRequest
import pl.lorletix.y24.mobi.android.network.requests.ParseVehicleHistoryRequest
import pl.lorletix.y24.mobi.android.network.responses.GetVehicleHistoryResponse
import pl.lorletix.y24.mobi.android.network.responses.ParseVehicleHistoryResponse
import pl.lorletix.y24.mobi.android.network.responses.ParseVehicleStatus
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class VehicleHistoryFetcher {

    private val logger: Logger by lazy { Logger("VehicleHistory") }

    private val handler = Handler(Looper.getMainLooper())
    private val parseDownloader = DownloaderLite.create<ParseVehicleHistoryRequest, ParseVehicleHistoryResponse>()
    private val historyDownloader = DownloaderLite.create<GetVehicleHistoryRequest, GetVehicleHistoryResponse>()

    /**
     * Returns null when the downloader yields no response; an empty list is passed through
     * unchanged.
     */
    suspend fun getVehicleHistory(vehicleId: Long): List<VehicleHistoryEvent>? {
        val request = GetVehicleHistoryRequest(vehicleId = vehicleId)
        val response = historyDownloader.send(request)
        return response?.vehicleHistoryList
    }

    suspend fun parseAndGetHistory(vehicleId: Long, htmlContent: String): List<VehicleHistoryEvent>? {
        val result = parse(vehicleId, htmlContent)
        // A failed parse, or a missing parse response, returns null without sending the second
        // request.
        return if (result) getVehicleHistory(vehicleId) else null
    }

    suspend fun parse(vehicleId: Long, htmlContent: String): Boolean {
        val request = buildParseRequest(vehicleId, htmlContent)
        val response = parseDownloader.send(request)
        logger.info("Parse status: ${response?.status}")
        // A null response compares unequal to PARSE_OK, so it counts as a failed parse.
        return response?.status == ParseVehicleStatus.PARSE_OK
    }

    // Packs the HTML page into a zip archive with a single entry
    private fun buildParseRequest(vehicleId: Long, htmlContent: String): ParseVehicleHistoryRequest {
        val outputStream = ByteArrayOutputStream()
        val zipStream = ZipOutputStream(outputStream)
        val entry = ZipEntry("jebac_gov_pl.html")
        zipStream.putNextEntry(entry)
        // Encoding explicitly as UTF-8 keeps the zipped bytes independent of the platform's
        // default charset.
        val bytes = htmlContent.toByteArray(Charsets.UTF_8)
        zipStream.write(bytes)
        zipStream.closeEntry()
        // Closing writes the archive's trailing directory, so the buffer is read only after this;
        // reading it earlier would give an incomplete zip.
        zipStream.close()
        val data = outputStream.toByteArray()
        return ParseVehicleHistoryRequest(vehicleId = vehicleId, data = data)
    }

    fun release() {
        parseDownloader.uninitialize()
        historyDownloader.uninitialize()
        // Passing null removes every queued callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        parseDownloader.initialize()
        historyDownloader.initialize()
    }

    companion object
}
