/*
 * Hands Koin the owner's default creation extras when it has a default factory, else empty ones,
 * and resolves in Koin's global root scope.
 */
package org.koin.androidx.viewmodel.ext.android;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

/**
 * Stand-in for Koin 2's Java-callable getViewModel(owner, class, qualifier, parameters), which
 * Koin 3 dropped: resolves the view model in the owner's store through Koin 3's resolveViewModel.
 */
public final class LifecycleOwnerExtKt {
    private LifecycleOwnerExtKt() {
    }

    public static <T extends ViewModel> T getViewModel(LifecycleOwner owner, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends ParametersHolder> parameters) {
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        return GetViewModelKt.resolveViewModel(clazz, ((ViewModelStoreOwner) owner).getViewModelStore(), null, extras,
                qualifier, KoinJavaComponent.getKoin().getScopeRegistry().getRootScope(), parameters);
    }
}
