/*
 * Binds a CheckViewModel to a row with an icon and a Material switch. The icon resource goes to
 * the image view, and the label resource becomes the switch's own text. The switch's checked state
 * is not bound here. Changes are recorded in pendingFlags and applied on the next rebind pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.glide.DataBindingVariables;
import app.ui.ViewBindingsKt;
import ui.viewmodel.CheckViewModel;

public class SwitchBindingImpl extends SwitchBinding  {


    // views
    private final LinearLayout rootLayout;
    private final ImageView icon;
    /**
     * A null map means the root, icon and switch all come from binding tags.
     */
    private static final SparseIntArray viewIds = null;
    // runtime
    private long pendingFlags = -1L;

    public SwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, icon 1, switch 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }



    private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchMaterial) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Queues the first full pass; until a view model is set, both resource ids are 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        // The snapshot and reset share the setters' lock, so no bit set during a pass is lost.
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        CheckViewModel viewModel = this.viewModel;
        int vmLabelRes = 0;
        int vmIconRes = 0;
        long flag_0 = _flags & 3L;
        if (flag_0 != 0L) {
            if (viewModel != null) {
                // read viewModel.labelRes
                vmLabelRes = viewModel.getLabelRes();
                // read viewModel.iconRes
                vmIconRes = viewModel.getIconRes();
            }
        }
        if ((_flags & 3L) != 0L) {
            // icon:imageResourceId
            ViewBindingsKt.setImageResourceId(this.icon, vmIconRes);
            // toggle.text
            this.toggle.setText(vmLabelRes);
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
        // Uses the shared viewModel variable id, the same one that SwitchOnlyBindingImpl and
        // SwitchTextBindingImpl accept.
        if (DataBindingVariables.viewModel == variableId) {
            setViewModel((CheckViewModel) variable);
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

    public void setViewModel(CheckViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORing keeps a pending bit 2: 2 | 1 = 3, which still passes the 3L mask.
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
