/*
 * Zero-argument function that returns the EditViewModel held by the given owner's
 * ViewModelProvider; EditActivity wraps it in a lazy so the lookup runs once, on first use.
 */
package pl.lorletix.y24.mobi.android.ui.activities.edit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.edit.EditViewModel;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInitializer extends Lambda implements Function0 {
    final ViewModelStoreOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // The provider returns the instance already stored for this owner, or creates one if none
        // exists.
        return new ViewModelProvider(this.owner).get(EditViewModel.class);
    }
}
