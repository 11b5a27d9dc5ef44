package pl.lorletix.y24.mobi.android.network.requests

import config.DebugConfig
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

    /**
     * Registration uses baseHeader rather than getHeader(), because no token exists yet and this
     * path cannot throw NoTokenException.
     */
    override suspend fun createProtobufObject(): ArticleRecord {

        val message = ArticleRecord()
        message.child = HeaderProvider.baseHeader
        message.setValue(email)
        message.setBody(pass)
        message.setCode(nick)
        // Only the int values of the checked statements are sent; an empty list sends an empty
        // array.
        message.data = checkedStatements.map { it.value }.toIntArray()
        message.setSummary(UserAgent.generate().toJson())
        return message
    }
}
