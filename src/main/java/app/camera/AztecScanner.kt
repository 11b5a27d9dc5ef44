/*
 * Runs Aztec barcode recognition on camera frames off the main thread and hands decoded text back
 * through a suspend callback on the activity's lifecycle scope. processImage copies the frame,
 * turns it into a bitmap and then into an NV21 byte buffer for the native reader. An atomic flag
 * marks a frame in flight, so callers can poll isReady before submitting another; stopScanning
 * cancels the current job and clears that flag.
 */
package app.camera

import android.graphics.ImageFormat
import android.media.Image
import androidx.lifecycle.lifecycleScope
import app.camera.ImageConverter.argbToYuv420sp
import app.camera.ImageConverter.imageToYuvFrame
import app.camera.ImageConverter.yuvFrameToBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.zalnozo.pspbarcodereader.PspBarcodeReader
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

class AztecScanner(val activity: AbstractActivity, pspKey: String) {

    private val reader: PspBarcodeReader

    /**
     * Loads both native libraries before PspBarcodeReader.create, so the reader is built only once
     * its library is in memory.
     */
    init {
        System.loadLibrary("c++_shared")
        System.loadLibrary("pspbarcodereader")
        reader = PspBarcodeReader.create(pspKey)
    }

    private val processing: AtomicBoolean = AtomicBoolean(false)
    val isReady: Boolean
        get() = !processing.get()
    private var scanJob: Job? = null
    private var callback: suspend (String?) -> Unit = { }

    fun setResultCallback(callback: suspend (String?) -> Unit) {
        this.callback = callback
    }

    /**
     * Marks the scanner busy and reads the frame on the calling thread; the rest runs on the
     * default dispatcher. Each call replaces scanJob, so stopScanning cancels only the latest
     * frame.
     */
    fun processImage(image: Image) {
        processing.set(true)
        val width = image.width
        val height = image.height
        val yuvFrame = imageToYuvFrame(image)

        scanJob = CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val bitmap = yuvFrameToBitmap(yuvFrame)
            if (bitmap == null) {
                // Conversion failed: report an empty result
                activity.lifecycleScope.launchWhenStarted { this@AztecScanner.callback(null) }
            } else {
                // NV21 buffer sized with some headroom for the reader
                val bytesPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8f
                // NV21 uses 12 bits, so 1.5 bytes, per pixel; for a 640x480 frame this is 307200 ×
                // 1.5 × 1.2 = 552960 bytes, rounded up by ceil.
                val yuvBytes = ByteArray(ceil(yuvFrame.width * yuvFrame.height * bytesPerPixel * 1.2f).toInt())
                val pixels = IntArray(yuvFrame.width * yuvFrame.height)
                bitmap.getPixels(pixels, 0, yuvFrame.width, 0, 0, yuvFrame.width, yuvFrame.height)
                argbToYuv420sp(yuvBytes, pixels, yuvFrame.width, yuvFrame.height)
                bitmap.recycle()
                val result = reader.recognize(yuvBytes, width, height)
                // Drops the result if the job was cancelled meanwhile and never reports a null or
                // blank decode; the callback runs only once the activity is at least started.
                if (isActive && result.isNullOrBlank().not()) {
                    activity.lifecycleScope.launchWhenStarted { this@AztecScanner.callback(result) }
                }
            }
        }
        // However the frame ends (a result, a failed conversion, an error or a cancel), the
        // scanner takes the next one.
        scanJob?.invokeOnCompletion { processing.set(false) }
    }

    /**
     * Clears the flag at once rather than waiting for the job, so isReady turns true even while a
     * cancelled recognize call may still be running.
     */
    fun stopScanning() {
        scanJob?.cancel()
        processing.set(false)
    }
}
