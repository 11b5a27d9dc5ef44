/*
 * Wraps one DownloaderLite channel for device attachment and adds input checks that the device
 * screens run before sending. start and stop open and close the channel around any attachDevice
 * call.
 */
package services

import app.glide.UserSessionHelper
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.requests.AttachDeviceRequest
import pl.lorletix.y24.mobi.android.network.responses.AttachDeviceResponse

/**
 * Attaches a device to the signed-in account with AttachDeviceRequest. Its replies are delivered
 * only between start() and stop().
 */
class DeviceService {
    private val downloader = DownloaderLite.create<AttachDeviceRequest, AttachDeviceResponse>()

    fun start() = downloader.initialize()

    fun stop() = downloader.uninitialize()

    /** At least six characters, as the device number screens require. */
    fun isValidDeviceNumber(number: String): Boolean = number.length >= 6

    /** Nine digits, or "+48" and nine digits; spaces are ignored. */
    fun isValidPhoneNumber(phone: String): Boolean {
        // Removing spaces first lets a number typed as "+48 600 100 200" become "+48600100200"
        // before the length checks.
        val number = phone.replace(" ", "")
        // The regex allows "+" only as the first character. Traced: "600100200" passes with 9
        // digits, "+48600100200" passes with 12 characters and the +48 prefix, "+49600100200"
        // fails, and "+600100200" fails at 10 characters.
        return number.matches(Regex("\\+?[0-9]+")) &&
                (number.length == 9 && !number.startsWith("+") || number.length == 12 && number.startsWith("+48"))
    }

    /** Null when no reply came. */
    suspend fun attachDevice(deviceNumber: String, validationCode: Int, phoneNumber: String): AttachDeviceResponse? =
        downloader.send(AttachDeviceRequest(deviceNumber, validationCode, phoneNumber, UserSessionHelper.INSTANCE.userInfo.email ?: ""))
}
