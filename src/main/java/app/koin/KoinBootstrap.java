package app.koin;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.scope.b_2;

public final class KoinBootstrap {

    public static final b_2 start(Function1<? super b_2, Unit> appDeclaration) {
        Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
        b_2 koinApplication = b_2.c.a();
        KoinHolder.registerApplication(koinApplication);
        appDeclaration.invoke(koinApplication);
        koinApplication.c();
        return koinApplication;
    }
}
