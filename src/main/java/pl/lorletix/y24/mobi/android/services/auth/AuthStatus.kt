/*
 * Auth posts UNAUTHORIZED to CacheCleaner after a 401 outside refresh.
 */
package pl.lorletix.y24.mobi.android.services.auth

/** Posted on the event bus when the auth service refuses the stored credentials. */
enum class AuthStatus {
    AUTHORIZED,
    UNAUTHORIZED
}
