/*
 * Asks Firebase for the instance ID without blocking and posts the outcome as a TokenValue through
 * CacheCleanerKt.post. Failure posts a TokenValue with null. Success posts the token, which is
 * also null when the result is null. The warning logs record only whether a token arrived, never
 * the token itself.
 */
package pl.lorletix.y24.google;

import androidx.annotation.Keep;

import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.iid.FirebaseInstanceId;

import events.CacheCleaner;
import events.CacheCleanerKt;

import app.ui.DefaultLogger;

import app.token.TokenFetcher;
import app.token.TokenValue;

/**
 * Get Firebase token
 */
@Keep
public final class FcmTokenGetter implements TokenFetcher {
    @Override
    public void fetchToken() {
        // The listener runs when the task completes, and fetchToken itself returns at once.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            Intrinsics.checkNotNullParameter(task, "task");
            if (!task.isSuccessful()) {
                DefaultLogger.instance.warn("FcmTokenGetter - getInstanceId failed " + task.getException());
                // Even a failure posts a TokenValue, with null, so listeners still get an answer.
                CacheCleanerKt.post(CacheCleaner.INSTANCE, new TokenValue(null), false);
                return;
            }
            InstanceIdResult result = task.getResult();
            String str = null;
            if(result != null) {
                str = result.getToken();
            }
            // Logs true or false only.
            DefaultLogger.instance.warn("FcmTokenGetter - token received: " + (str != null));
            CacheCleanerKt.post(CacheCleaner.INSTANCE, new TokenValue(str), false);
        });
    }
}
