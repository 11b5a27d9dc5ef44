/*
 * Static access point over Koin's GlobalContext. registerApplication starts a given application
 * globally and refuses if one is already running. getKoinApplication returns the started
 * application or fails. KoinBootstrap calls registerApplication before the application is
 * configured.
 */
package app.koin;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinAppAlreadyStartedException;

import kotlin.jvm.internal.Intrinsics;


public final class KoinHolder {

    public static final KoinHolder INSTANCE = new KoinHolder();

    private KoinHolder() {
    }

    /**
     * Throws IllegalStateException until an application has been registered through GlobalContext.
     */
    public static final KoinApplication getKoinApplication() {
        KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication != null) {
            return koinApplication;
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }

    public static final void registerApplication(KoinApplication koinApplication) {
        try {
            Intrinsics.checkParameterIsNotNull(koinApplication, "koinApplication");
            // Any context already present triggers KoinAppAlreadyStartedException, which the catch
            // below rethrows unchanged.
            if (GlobalContext.INSTANCE.getOrNull() != null) {
                throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            GlobalContext.INSTANCE.startKoin(koinApplication);
        } catch (Throwable thrown) {
            // The null check, the already-started exception and any failure inside startKoin all
            // pass through unwrapped, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
