package pl.lorletix.y24.mobi.android.ui.activities.scanning

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.camera.QRCodeCameraPermission
import app.camera.QRCodeDecoder
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity
import pl.lorletix.y24.mobi.android.ui.activities.activation.rs.ActivateRSActivity
import stubs.camera.Camera

/**
 * Scans the QR code of an RS device. The code holds the device number and the PIN, in that order,
 * with any other characters between them ("100002;2222"). They go to a new ActivateRSActivity,
 * which replaces the one that opened this screen.
 */
class QRCodeScannerActivity : AbstractActivity() {
    private val camera = Camera()
    private var lastCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_scanner)
        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        QRCodeCameraPermission.requestCameraPermission(this)
    }

    override fun onStop() {
        super.onStop()
        camera.stop()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        QRCodeCameraPermission.handleResult(this, requestCode, grantResults)
    }

    fun startCodeScanner() = camera.start { luminance, width, height ->
        QRCodeDecoder.decode(luminance, width, height)?.let { runOnUiThread { onCodeRead(it) } }
    }

    /** The camera was refused for good: only the phone's settings can allow it now. */
    fun retryPermission() = showError(R.string.ErrorCameraPermissionSettings)

    fun requestPermission() = showError(R.string.ErrorCameraPermission)

    private fun onCodeRead(code: String) {
        if (code == lastCode || isFinishing) return
        lastCode = code
        val parts = code.split(Regex("[^0-9A-Za-z]+")).filter { it.isNotEmpty() }
        if (parts.size != 2) return showError(R.string.ErrorNotDeviceCode)
        camera.stop()
        startActivity(Intent(this, ActivateRSActivity::class.java)
            .putExtra("EXTRA_DEVICE_NUMBER", parts[0])
            .putExtra("EXTRA_PIN_NUMBER", parts[1])
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
