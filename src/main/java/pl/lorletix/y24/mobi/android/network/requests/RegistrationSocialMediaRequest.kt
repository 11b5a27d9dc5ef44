/*
 * Builds the social-media sign-up message, a Query with a base header, the login type's value as
 * mode, the token as name, the nick as label, the statement codes and a JSON user agent.
 */
package pl.lorletix.y24.mobi.android.network.requests

import app.network.serverconf.DebugConfig
import app.network.ProtobufRequest
import pl.lorletix.y24.actions.login.LoginType
import pl.lorletix.y24.mobi.android.models.UserAgent
import pl.lorletix.y24.mobi.android.network.models.HeaderProvider
import pl.lorletix.y24.mobi.android.network.models.Statement
import app.wire.Query

class RegistrationSocialMediaRequest(private val authType: LoginType,
                                     private val token: String,
                                     private val nick: String,
                                     private val checkedStatements: List<Statement>): ProtobufRequest() {

    override val serverConf = DebugConfig()

    override suspend fun createProtobufObject(): Query {
        val q = Query()
        q.meta = HeaderProvider.getBaseHeader()
        q.setMode(authType.value)
        q.setName(token)
        q.setLabel(nick)
        // Statement values become Ints in list order, as in the e-mail registration, and an empty
        // list gives an empty array.
        q.codes = checkedStatements.map { it.value.toInt() }.toIntArray()
        q.setTag(UserAgent.generate().toJson())
        return q
    }
}
