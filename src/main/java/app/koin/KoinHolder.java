package app.koin;

import cc.d_2;

import kotlin.jvm.internal.Intrinsics;

import app.scope.b_2;

public final class KoinHolder {

    public static final KoinHolder INSTANCE = new KoinHolder();
    private static b_2 koinApp;

    private KoinHolder() {
    }

    public static final b_2 getKoinApplication() {
        b_2 koinApplication = koinApp;
        if (koinApplication != null) {
            return koinApplication;
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }

    public static final void registerApplication(b_2 koinApplication) {
        try {
            Intrinsics.checkParameterIsNotNull(koinApplication, "koinApplication");
            if (koinApp != null) {
                throw new d_2("A Koin Application has already been started");
            }
            koinApp = koinApplication;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
