/*
 * Changes stored user info by copy and replace. update copies it into a writable form, lets the
 * caller edit that copy, saves the rebuilt immutable result, then notifies listeners.
 * registrationSetup uses update to record a newly registered user's nick and a fresh profile.
 */
package pl.lorletix.y24.mobi.android.models;

import events.CacheCleaner;
import events.CacheCleanerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.events.UserProfileEvent;

import pl.lorletix.y24.mobi.android.App;
import pl.lorletix.y24.mobi.android.network.models.Distances;
import pl.lorletix.y24.mobi.android.network.models.Statement;
import pl.lorletix.y24.mobi.android.network.models.UserProfile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

public final class UserInfoKt {

    public static final void registrationSetup(UserInfo userInfo, final long profileId, final String nick, final List<? extends Statement> statements) {
        Intrinsics.checkNotNullParameter(userInfo, "<this>");
        Intrinsics.checkNotNullParameter(nick, "nick");
        Intrinsics.checkNotNullParameter(statements, "statements");
        update(userInfo, (Function1) (new Function1<WritableUserInfo, Unit>() {
            @Override
            public Unit invoke(WritableUserInfo writableUserInfo) {
                Intrinsics.checkNotNullParameter(writableUserInfo, "$this$update");
                writableUserInfo.setNick(nick);
                // The new profile takes the given id and statements, along with an empty list, an
                // empty string, and all counters and distances set to zero. It replaces any
                // existing profile, while email, phone and vehicles carry over from the copy.
                UserProfile profile = new UserProfile(profileId, CollectionsKt.emptyList(), statements, "", 0, 0, 0, new Distances(0L, 0L, 0L, 0L), 0);
                writableUserInfo.setUserProfile(profile);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Order matters: the edited copy is persisted first, then the profile event is posted and
     * the app component refreshed, so both see the new data.
     */
    public static final void update(UserInfo userInfo, Function1<? super WritableUserInfo, Unit> function) {
        Intrinsics.checkNotNullParameter(userInfo, "<this>");
        Intrinsics.checkNotNullParameter(function, "function");
        // The passed UserInfo is immutable, so edits only reach storage through the copy rebuilt
        // below. Callers holding the old object keep the old values.
        WritableUserInfo data = new WritableUserInfo(userInfo);
        function.invoke(data);
        UserInfo newUserInfo = data.create();
        AppPreferences.INSTANCE.setObjectValue(AppPreferences.ObjectSetting.USER_INFO, newUserInfo);

        UserProfile it = newUserInfo.getUserProfile();
        if (it != null) {
            // Only posted when the new info has a profile.
            CacheCleanerKt.post(CacheCleaner.INSTANCE, new UserProfileEvent(it), false);
        }

        App.appInfo.getComponent().refresh();
    }
}
