/*
 * Builds the e-mail sign-up message, an ArticleRecord holding a base header, the credentials, the
 * accepted statement codes and a JSON user-agent description, and declares no NoTokenException.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.mobi.android.models.UserAgent
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.Statement
import app.wire.ArticleRecord

class RegistrationRequest(private val email: String,
                          private val pass: String,
                          private val nick: String,
                          private val checkedStatements: List<Statement>): ProtobufRequest() {

    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): ArticleRecord {

        val message = ArticleRecord()
        message.detail = HeaderProvider.getBaseHeader()
        // Title, author and url carry email, pass and nick respectively.
        message.setTitle(email)
        message.setAuthor(pass)
        message.setUrl(nick)
        // Statement values become Ints in list order, and an empty list gives an empty array.
        message.codes = checkedStatements.map { it.value.toInt() }.toIntArray()
        message.setSummary(UserAgent.generate().toJson())
        return message
    }
}
