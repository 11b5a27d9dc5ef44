/*
 * Robolectric tests of the networking layer against the local test server. They cover parsing,
 * error results, requests without tokens, and token refresh and fallback. Each test starts a fresh
 * server, points the app at its port and clears stored tokens first.
 */
package app.socket

import app.network.serverconf.DebugConfig
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.ErrorCode
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest
import pl.lorletix.y24.mobi.android.network.responses.ExceptionResponse
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsResponse
import pl.lorletix.y24.mobi.android.network.responses.StartAppResponse
import pl.lorletix.y24.mobi.android.services.auth.Auth
import pl.lorletix.y24.mobi.android.services.auth.LoginModel
import pl.lorletix.y24.mobi.android.services.auth.LoginResponseModel
import pl.lorletix.y24.mobi.android.services.auth.jwt.Tokens
import stubs.server.Server
import java.net.ServerSocket
import java.net.SocketTimeoutException

/** The app's requests, through KotlinNetwork and DownloaderLite, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private lateinit var server: Server
    /**
     * These credentials are the ones the server is seeded with.
     */
    private val jan = LoginModel("jan@example.com", "secret12", LoginType.EMAIL)

    @Before
    fun start() {
        // Port 0 picks any free port, which the next line reads back for the app.
        server = Server.start(0, Server.SEED)
        DebugConfig.Settings.setPort(server.port())
        // Tokens are cleared so that no login carries over from an earlier test.
        Tokens.clearTokens()
    }

    @After
    fun stop() = server.close()

    /**
     * Stores both the issued tokens and the login model, and the fallback test uses the model
     * later.
     */
    private fun logIn() = runBlocking {
        Tokens.setTokens(Auth.login(jan) as LoginResponseModel)
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.LOGIN_MODEL, jan)
    }

    @Test
    fun startAppReplyIsParsedIntoTheProfile() = runBlocking {
        logIn()
        val downloader = DownloaderLite.create<StartAppRequest, StartAppResponse>()
        // The downloader must be initialized before send delivers a reply.
        downloader.initialize()
        val profile = downloader.send(StartAppRequest())!!.userProfile

        // The assertions check values from the seeded profile.
        assertNotEquals(0L, profile.activationId)
        assertEquals("100001", profile.devices.single().deviceNumber)
        assertTrue(profile.statements.contains(Statement.Y24_RULES_V2))
        assertEquals(12, profile.reportCount)
        assertEquals(1250L, profile.distances.totalDistanceKm)
    }

    @Test
    fun serverErrorGivesAFailedResult() = runBlocking {
        // A malformed access token makes the server answer with an error instead of data.
        Tokens.AccessToken.set("not.a.token", 3600)
        val result = KotlinNetwork.sendRequest<ObtainSubscriptionsRequest, ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest())!!

        assertNull(result.response)
        // The error is an ExceptionResponse carrying the server's INCORRECT_TOKEN code.
        assertEquals(ErrorCode.INCORRECT_TOKEN, (result.error as ExceptionResponse).code)
        // send returns null on the same failure instead of exposing the error.
        assertNull(KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest()))
    }

    @Test
    fun requestWithoutTokenSendsNothing() = runBlocking {
        // A bare listener stands in for the server, so any connection attempt is detected.
        ServerSocket(0).use { listener ->
            listener.soTimeout = 300
            DebugConfig.Settings.setPort(listener.localPort)
            val result = KotlinNetwork.sendRequest<ObtainSubscriptionsRequest, ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest())!!

            assertNull(result.response)
            // Both fields are null, which separates sending nothing from a server error.
            assertNull(result.error)
            try {
                listener.accept().close()
                throw AssertionError("a connection was made")
            } catch (expected: SocketTimeoutException) {
            }
        }
    }

    @Test
    fun expiredAccessTokenIsRefreshedThroughAuth() = runBlocking {
        // A lifetime of 0 makes the login issue an access token that is already expired.
        server.setAccessTokenLifetime(0)
        logIn()
        assertTrue(!Tokens.AccessToken.isValid)
        // The normal lifetime is restored so the refreshed token comes back valid.
        server.setAccessTokenLifetime(3600)

        val response = KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest())

        assertNotNull(response)
        assertEquals("100001", response!!.subscriptions.single().deviceNumber)
        assertTrue(Tokens.AccessToken.isValid)
    }

    @Test
    fun rejectedRefreshTokenIsDroppedAndTheStoredLoginUsedNext() = runBlocking {
        logIn()
        // The server rejects this refresh token.
        Tokens.RefreshToken.set("revoked", Tokens.RefreshToken.lifetime)
        // With no access token left, the next request has to go through the refresh token.
        Tokens.AccessToken.clear()

        // The first request fails, and the rejected refresh token is dropped.
        assertNull(KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest()))
        assertTrue(!Tokens.RefreshToken.isValid)
        // The next request succeeds by logging in again with the login model stored in logIn.
        assertNotNull(KotlinNetwork.send<ObtainSubscriptionsResponse>(ObtainSubscriptionsRequest()))
    }
}
