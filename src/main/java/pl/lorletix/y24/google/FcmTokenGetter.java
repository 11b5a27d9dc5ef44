package pl.lorletix.y24.google;

import androidx.annotation.Keep;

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
        FirebaseInstanceId.c().d().c(task -> {
            ra.j_2.f(task, "task");
            // On failure a TokenValue with null is still posted, so listeners get one event per
            // fetch either way.
            if (!task.q()) {
                DefaultLogger.INSTANCE.warn("FcmTokenGetter - getInstanceId failed " + task.l());
                CacheCleanerKt.post$default(CacheCleaner.INSTANCE, new TokenValue(null), false, 2, null);
                return;
            }
            u6.a_2 result = (u6.a_2)task.m();
            String str = null;
            if(result != null) {
                str = result.a();
            }
            // Logs only whether a token arrived, never the token itself.
            DefaultLogger.INSTANCE.warn("FcmTokenGetter - token received: " + (str != null));
            CacheCleanerKt.post$default(CacheCleaner.INSTANCE, new TokenValue(str), false, 2, null);
        });
    }
}
