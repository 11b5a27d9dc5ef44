/*
 * A zero-argument function that resolves ServiceContactViewModel through Koin for one lifecycle
 * owner. Wrapped in a Lazy, it delays the lookup until the view model is first requested, and the
 * owner scopes the instance's lifetime.
 */
package pl.lorletix.y24.mobi.android.ui.activities.contact;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.contact.ServiceContactViewModel;

public final class ServiceContactViewModelInitializer extends Lambda<ViewModel> implements Function0<ViewModel> {
    /**
     * The activity or fragment whose lifecycle scopes the returned view model.
     */
    final LifecycleOwner owner;
    /**
     * Selects a named Koin definition; null picks the default one.
     */
    final Qualifier qualifier;
    /**
     * Supplies constructor parameters to the Koin definition. It may be null when none are needed.
     */
    final Function0 parameters;

    public ServiceContactViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Each call asks Koin again; the wrapping Lazy is what keeps the result to a single
        // lookup.
        return LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(ServiceContactViewModel.class), qualifier, parameters);
    }
}
