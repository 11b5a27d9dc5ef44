/*
 * Forwards log lines, exceptions, custom keys and a user id to one CrashLogger chosen reflectively
 * during class initialization, or drops them when none is available.
 */
package crash.reporting;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.reflect.ClassLookupKt;

public final class Analytics {
    @NotNull
    public static final Analytics instance;
    @NotNull
    private static final List<String> providerClassNames;
    @Nullable
    private static final CrashLogger delegate;

    private Analytics() {
    }

    public final void log(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // When no listed class could be loaded delegate is null, so this and the other three
        // forwarding methods do nothing beyond the null checks.
        CrashLogger crashLogger = delegate;
        if (crashLogger != null) {
            crashLogger.log(message);
        }
    }

    public final void logException(@NotNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        CrashLogger crashLogger = delegate;
        if (crashLogger != null) {
            crashLogger.logException(e);
        }
    }

    public final void setCustomKey(@NotNull String key, @NotNull Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        CrashLogger crashLogger = delegate;
        if (crashLogger != null) {
            crashLogger.setCustomKey(key, value);
        }
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        CrashLogger crashLogger = delegate;
        if (crashLogger != null) {
            crashLogger.setUserId(userId);
        }
    }

    // Instantiates the first crash reporting backend found on the classpath, if any.
    static {
        instance = new Analytics();
        // The order of these names is the order handed to the lookup.
        providerClassNames = CollectionsKt.listOf(new String[]{"pl.lorletix.y24.huawei.HuaweiCrashlytics",
                "pl.lorletix.y24.google.FirebaseCrashlytics"});
        try {
            Class providerClass = ClassLookupKt.firstLoadableClass(providerClassNames);
            // The found class needs an accessible no-argument constructor and must implement
            // CrashLogger, otherwise newInstance or the cast throws.
            delegate = providerClass != null ? (CrashLogger) providerClass.newInstance() : null;
        } catch (Throwable t) {
            // Any failure, checked or not, propagates out of the static initializer, so first use
            // of Analytics fails with ExceptionInInitializerError for non-Error throwables.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions from reflective instantiation without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
