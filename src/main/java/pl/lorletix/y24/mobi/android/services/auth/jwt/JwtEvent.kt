package pl.lorletix.y24.mobi.android.services.auth.jwt

/** Posted when a new access token has been stored. */
class JwtEvent(val newModel: JWTParser.Claims)
