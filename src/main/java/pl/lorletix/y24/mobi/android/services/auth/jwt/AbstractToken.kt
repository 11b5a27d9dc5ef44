/*
 * Keeps one token string and its expiry time in memory and mirrors both into preferences through
 * set, clear and loadFromPrefs. get serves the cached value until the expiry passes, then calls
 * the subclass's fetch and passes any response to Tokens.setTokens, which stores the new value
 * through set.
 */
package pl.lorletix.y24.mobi.android.services.auth.jwt

import app.ui.ServerConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import app.prefs.AppPreferences

abstract class AbstractToken {
    abstract val validityPrefs: AppPreferences.LongSetting

    abstract val valuePrefs: AppPreferences.StringSetting

    abstract suspend fun fetch(): LoginResponseModel?

    private var value: String = ""
    private var validUntil = 0L

    private val mutex: Mutex by lazy { Mutex() }

    val isValid: Boolean get() = ServerConfig.instance.serverTime < validUntil

    /**
     * For example, validSec 3600 stores validUntil as serverTime plus 3,590,000 ms.
     */
    open fun set(value: String, validSec: Long) {
        this.value = value
        // Expire 10 seconds early so a token is never used right at its limit
        validUntil = ServerConfig.instance.serverTime + (validSec * 1000) - 10_000

        AppPreferences.INSTANCE.setStringValue(valuePrefs, value)
        AppPreferences.INSTANCE.setLongValue(validityPrefs, validUntil)
    }

    /**
     * The mutex makes concurrent callers wait while one fetch runs, so the later ones see the
     * refreshed expiry. A null fetch makes get return null.
     */
    suspend fun get(): String? = mutex.withLock {
        if (!isValid) fetch()?.also { Tokens.setTokens(it) } ?: return@withLock null

        value
    }

    fun clear() {
        value = ""
        validUntil = 0

        AppPreferences.INSTANCE.setStringValue(valuePrefs, value)
        AppPreferences.INSTANCE.setLongValue(validityPrefs, validUntil)
    }

    fun loadFromPrefs() {
        value = AppPreferences.INSTANCE.getStringValue(valuePrefs)
        validUntil = AppPreferences.INSTANCE.getLongValue(validityPrefs)
    }
}
