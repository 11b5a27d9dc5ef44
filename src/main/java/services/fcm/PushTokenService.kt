/*
 * Background service that keeps the push token stored in the user's profile matched to the current
 * one. On start it subscribes to TokenValue events before asking the registered token getter to
 * fetch a token, so the listener already exists when a token is published. On stop it removes the
 * subscription and cancels pending requests. Each token that differs from the profile's fcmToken
 * is enqueued as a SaveUserInfoRequest on a Downloader using Dispatchers.Default. On success the
 * profile's fcmToken is set to the sent value, so the same token is not sent again.
 */
package services.fcm

import kotlinx.coroutines.Dispatchers
import service.BaseService
import app.socket.Downloader
import events.EventBusHolder
import app.network.ProtobufResponse
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.requests.SaveUserInfoRequest
import pl.lorletix.y24.mobi.android.network.responses.SaveUserInfoResponse
import app.glide.UserSessionHelper
import app.token.TokenGetterRegistry
import app.token.TokenValue

class PushTokenService : BaseService(), Downloader.Listener<SaveUserInfoRequest, SaveUserInfoResponse> {

    private val tag = "PushTokenService"

    private val enabled = true

    private val eventBus = EventBusHolder()

    // region downloaders
    private val requester = Downloader.Builder<SaveUserInfoRequest, SaveUserInfoResponse>(this).setDispatcher(Dispatchers.Default).setDelays(5, 10, 20, 45).build()
    // endregion

    override fun requiresLogin(): Boolean = UserSessionHelper.INSTANCE.userInfo.isLoggedIn()

    override fun getTag(): String = tag

    override fun isEnabled(): Boolean = enabled

    override suspend fun onStart() {
        super.onStart()

        eventBus.subscribe(TokenValue::class.java, false, action = { event ->
            val token = event.token

            // Send the token only when it differs from the one stored in the profile
            if (token != null && token != UserSessionHelper.INSTANCE.userInfo.userProfile?.fcmToken) {
                requester.enqueue(SaveUserInfoRequest(token))
            }
        })

        TokenGetterRegistry.instance.tokenGetter?.fetchToken()
    }

    override suspend fun onStop() {
        super.onStop()

        eventBus.unregisterAll()

        requester.cancelAll()
    }

    override fun onResponse(request: SaveUserInfoRequest, response: ProtobufResponse?) {
        logger.d("Failed to update Push Token")
    }

    override fun onError(request: SaveUserInfoRequest) {
        // Errors are passed to onResponse with a null response, so both paths only log.
        onResponse(request, null)
    }

    override fun onDownload(request: SaveUserInfoRequest, response: SaveUserInfoResponse) {
        logger.d("Push Token updated successfully")

        UserSessionHelper.INSTANCE.userInfo.update {
            userProfile?.fcmToken = request.fcmToken
        }
    }

}
