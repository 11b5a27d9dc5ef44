/*
 * Builds header Items for requests: getBaseHeader sets the app code and the device language, and
 * getHeader adds the access token and the profile's activationId, or 0 when there is no profile or
 * no id.
 */
package pl.lorletix.y24.mobi.android.network.models

import app.wire.Item
import kotlinx.coroutines.withTimeoutOrNull
import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import app.glide.UserSessionHelper
import java.util.Locale

object HeaderProvider {

    fun getBaseHeader(): Item = Item().apply {
        setCount(App.getAppCode().toInt())
        setNote(Locale.getDefault().language)
    }

    // Waits up to 10 seconds for an access token; fails when none arrives.
    @Throws(NoTokenException::class)
    suspend fun getHeader(): Item = getBaseHeader().apply {
        // A null token is treated like a timeout.
        setName(withTimeoutOrNull(10_000) { Tokens.AccessToken.get() } ?: run {
            throw NoTokenException()
        })
        setSize(UserSessionHelper.INSTANCE.userInfo.userProfile?.activationId ?: 0L)
    }

}
