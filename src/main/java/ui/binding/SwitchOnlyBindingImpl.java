/*
 * Binds a SwitchViewModel to a layout whose root is the switch itself, showing the view model's
 * toggle text as the switch label. Setting the view model or invalidating marks pendingFlags and
 * requests a rebind, and executeBindings then applies the text in one step.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.glide.DataBindingVariables;
import ui.viewmodel.SwitchViewModel;

public class SwitchOnlyBindingImpl extends SwitchOnlyBinding  {


    // views
    private static final SparseIntArray viewIds = null;
    // runtime
    private long pendingFlags = -1L;

    public SwitchOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the switch is the root view, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIds));
    }



    private SwitchOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchMaterial) bindings[0]
        );
        // The plain tag used to locate the switch is cleared, and setRootTag then links this
        // binding to the root view.
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        SwitchViewModel viewModel = this.viewModel;
        // Stays null when no view model is set, and that null is still handed to the adapter.
        String vmToggleText = null;
        long flag_0 = _flags & 3L;
        if (flag_0 != 0L) {
            if (viewModel != null) {
                // read viewModel.toggleText
                vmToggleText = viewModel.getToggleText();
            }
        }
        // The adapter compares contents and skips setText when they match, so an unchanged label
        // does not reset the view.
        if ((_flags & 3L) != 0L) {
            // toggle.text
            TextViewBindingAdapter.setText(this.toggle, vmToggleText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean handled = true;
        if (DataBindingVariables.viewModel == variableId) {
            setViewModel((SwitchViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 2L rather than ORing; the full pass covers whatever was
            // pending.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(SwitchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
