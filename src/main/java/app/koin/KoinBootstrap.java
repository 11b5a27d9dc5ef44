/*
 * Creates a Koin application and registers it globally through KoinHolder before running the
 * caller's declaration on it. It then creates the eager instances and returns the application, so
 * the declaration already runs against the global instance.
 */
package app.koin;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.KoinApplication;

public final class KoinBootstrap {

    public static final KoinApplication start(Function1<? super KoinApplication, Unit> appDeclaration) {
        Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
        KoinApplication koinApplication = KoinApplication.Companion.init();
        KoinHolder.registerApplication(koinApplication);
        appDeclaration.invoke(koinApplication);
        koinApplication.createEagerInstances();
        return koinApplication;
    }
}
