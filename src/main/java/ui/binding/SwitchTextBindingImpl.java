/*
 * Binds a SwitchViewModel to a row with a title text and a switch. getTitle fills the title and
 * getToggleText fills the switch label, both through TextViewBindingAdapter. The setter records
 * bit 1 and invalidateAll records bit 2 in pendingFlags, and executeBindings applies both texts
 * whenever either bit is present.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.glide.DataBindingVariables;
import ui.viewmodel.SwitchViewModel;

public class SwitchTextBindingImpl extends SwitchTextBinding  {


    // views
    private final LinearLayout rootLayout;
    /**
     * All three views, including the root, are located by binding tags.
     */
    private static final SparseIntArray viewIds = null;
    // runtime
    private long pendingFlags = -1L;

    public SwitchTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }



    private SwitchTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: title is slot 2, switch slot 1, root slot 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (SwitchMaterial) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // The initial pass with no view model passes null for both texts.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        // Consumes the flags atomically with respect to the setters.
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        SwitchViewModel viewModel = this.viewModel;
        String vmTitle = null;
        String vmToggleText = null;
        long flag_1 = _flags & 3L;
        if (flag_1 != 0L) {
            if (viewModel != null) {
                // read viewModel.title
                vmTitle = viewModel.getTitle();
                // read viewModel.toggleText
                vmToggleText = viewModel.getToggleText();
            }
        }
        // Example: setViewModel before the first pass turns 2 into 3, and 3 & 3 is non-zero, so
        // both texts are set in one pass.
        if ((_flags & 3L) != 0L) {
            // titleText.text
            TextViewBindingAdapter.setText(this.titleText, vmTitle);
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
        // Shares the viewModel id with the other switch bindings, so the caller must pass a
        // SwitchViewModel here; any other type throws ClassCastException at the cast.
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
