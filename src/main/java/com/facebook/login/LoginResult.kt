package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the result of a log in attempt.
 * @property accessToken the returned access token identified by the user
 * @property authenticationToken the returned authentication token identified by the user
 * @property recentlyGrantedPermissions the permissions in the access token
 * @property recentlyDeniedPermissions the permissions denied by the user
 */
data class LoginResult(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
) {

    /**
     * The defaulted authenticationToken comes before the required permission sets, so a positional
     * call cannot skip it. This overload takes the three remaining values and passes null for it.
     */
    constructor(
        accessToken: AccessToken,
        recentlyGrantedPermissions: Set<String>,
        recentlyDeniedPermissions: Set<String>
    ) : this(accessToken, null, recentlyGrantedPermissions, recentlyDeniedPermissions)
}
