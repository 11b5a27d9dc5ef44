package app.events

import pl.lorletix.y24.mobi.android.network.models.UserProfile

/** Posted on the event bus whenever the stored user profile changes. */
class UserProfileEvent(val profile: UserProfile)
