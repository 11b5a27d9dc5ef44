package pl.lorletix.y24.mobi.android.ui.activities.edit;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.s_2;

import ae.DeviceEditViewModel;

import hc.Qualifier;

import qa.Function0;

import ra.Lambda;
import ra.Reflection;

import yb.ViewModelResolver;

/**
 * Supplies DeviceEditViewModel for the given owner, resolved through ViewModelResolver, each time
 * invoke is called.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final s_2 owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelInitializer(s_2 owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * The qualifier and parameters are passed through unchanged and may be null.
     */
    @Override
    public final j0_2 invoke() {
        return ViewModelResolver.getViewModel(
            this.owner,
            Reflection.getOrCreateKotlinClass(DeviceEditViewModel.class),
            this.qualifier,
            this.parameters
        );
    }
}
