/*
 * Sends the user's accepted statements to the server and, on a response, adds them to the session
 * user's profile. The downloader has to be started with start() before acceptStatements is called,
 * and released with stop().
 */
package terms.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.glide.UserSessionHelper
import pl.lorletix.y24.mobi.android.models.update
import pl.lorletix.y24.mobi.android.network.communication.DownloaderLite
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.network.requests.AcceptStatementsRequest
import pl.lorletix.y24.mobi.android.network.responses.AcceptStatementsResponse

class TermsPresenter: LifecycleOwner {

    private val downloader = DownloaderLite.Builder<AcceptStatementsRequest, AcceptStatementsResponse>().build()

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun start() {
        downloader.initialize()
   }

    fun stop() {
        downloader.uninitialize()
    }

    suspend fun acceptStatements(statements: List<Statement>): AcceptStatementsResponse? {
        val requestModel = AcceptStatementsRequest(statements)
        // A null response returns null straight away and leaves the profile unchanged.
        val response = downloader.send(requestModel) ?: return null

        UserSessionHelper.INSTANCE.userInfo.update {
            // If the profile or its statement list is null, nothing is added. Statements already
            // in the list are appended again.
            val profileStatements = userProfile?.statements
            profileStatements?.addAll(statements)
        }

        return response
    }


}
