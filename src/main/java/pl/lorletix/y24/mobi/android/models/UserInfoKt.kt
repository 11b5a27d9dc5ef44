@file:JvmName("UserInfoKt")

package pl.lorletix.y24.mobi.android.models

import app.events.UserProfileEvent
import events.CacheCleaner
import events.post

import pl.lorletix.y24.mobi.android.App
import pl.lorletix.y24.mobi.android.network.models.Distances
import pl.lorletix.y24.mobi.android.network.models.Statement
import pl.lorletix.y24.mobi.android.network.models.UserProfile

import app.prefs.AppPreferences

/**
 * Sets the nick and replaces any profile with a fresh one that has the given id and accepted
 * statements and zeroed counters.
 */
fun UserInfo.registrationSetup(profileId: Long, nick: String, statements: List<Statement>) {
    update {
        this.nick = nick
        val profile = UserProfile(profileId, emptyList(), statements, "", 0, 0, 0, Distances(0L, 0L, 0L, 0L), 0)
        setUserProfile(profile)
    }
}

/**
 * Order matters: the edited copy is persisted first, then the profile event is posted and
 * the app component refreshed, so both see the new data.
 */
fun UserInfo.update(function: WritableUserInfo.() -> Unit) {
    val data = WritableUserInfo(this)
    data.function()
    val newUserInfo = data.create()
    AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.USER_INFO, newUserInfo)

    newUserInfo.userProfile?.let {
        // Only posted when the new info has a profile.
        CacheCleaner.post(UserProfileEvent(it))
    }

    App.appInfo.component.refresh()
}
