/*
 * Each function passes its receiver as UserInfoKt's first argument and returns that result;
 * update's lambda runs against a WritableUserInfo.
 */
package pl.lorletix.y24.mobi.android.models

import pl.lorletix.y24.mobi.android.network.models.Statement

// Kotlin callers reach UserInfoKt's statics as extensions through these.
fun UserInfo.registrationSetup(profileId: Long, nick: String, statements: List<Statement>) =
    UserInfoKt.registrationSetup(this, profileId, nick, statements)

fun UserInfo.update(function: WritableUserInfo.() -> Unit) = UserInfoKt.update(this, function)
