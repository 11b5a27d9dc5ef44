/*
 * A zero-argument function that resolves CouponsViewModel through Koin's view model store for an
 * activity. It returns the instance right away instead of a Lazy, so resolution happens whenever
 * it is invoked. The activity wraps it in its own Lazy to do this once.
 */
package pl.lorletix.y24.mobi.android.ui.activities.coupons;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.coupons.CouponsViewModel;

public final class CouponsViewModelInitializer extends Lambda<ViewModel> implements Function0<ViewModel> {
    /**
     * Used both as the activity and as the ViewModelStoreOwner. Anything other than a
     * ComponentActivity fails the cast in invoke with a ClassCastException.
     */
    final LifecycleOwner owner;
    final Qualifier qualifier;
    /**
     * Supplies constructor parameters to the Koin definition. It may be null when none are needed.
     */
    final Function0 parameters;

    public CouponsViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Calling getValue on the resolved Lazy at once forces creation, or lookup of an existing
        // instance in the activity's store.
        return (ViewModel) ViewModelLazyKt.viewModelForClass((androidx.activity.ComponentActivity) owner, Reflection.getOrCreateKotlinClass(CouponsViewModel.class), qualifier, (androidx.lifecycle.ViewModelStoreOwner) owner, null, null, parameters).getValue();
    }
}
