/*
 * Binds a ButtonGroupViewModel to a root layout, a text view and three buttons. The label resource
 * goes to the text view, and getButtonTextRes(0), (1) and (2) go to the first, second and third
 * button. Setters record changes in pendingFlags under a lock and request a rebind.
 * executeBindings later takes and clears the flags and pushes the values, where bit 1 means a new
 * view model and bit 2 means a full invalidation.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.glide.DataBindingVariables;
import app.glide.ViewIds;
import app.widget.options.ButtonGroupViewModel;

public class ButtonGroupBindingImpl extends ButtonGroupBinding  {


    // views
    private final LinearLayout rootLayout;
    private final TextView countText;
    /**
     * Puts the toggle group in bindings slot 5 by its view id. mapBindings fills the other slots
     * from the views' binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.toggleGroup, 5);
    }


    // runtime
    private long pendingFlags = -1L;

    public ButtonGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root 0, text view 1, buttons 2 to 4, toggle group 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }



    private ButtonGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (MaterialButtonToggleGroup) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags that were used to locate these views. The toggle group is found
        // by id, so its tag is not touched here.
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        // Takes and resets the flags under the setters' lock, so a setter that runs after this
        // snapshot leaves its bit for the next pass.
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        ButtonGroupViewModel viewModel = this.viewModel;
        int vmLabelRes = 0;
        int vmSecondButtonTextRes = 0;
        int vmFirstButtonTextRes = 0;
        int vmThirdButtonTextRes = 0;
        long flag_2 = _flags & 3L;
        if (flag_2 != 0L) {
            // With a null view model every resource id stays 0 and is still passed to the views.
            if (viewModel != null) {
                // read viewModel.labelRes
                vmLabelRes = viewModel.getLabelRes();
                // read viewModel.getButtonTextRes(1)
                vmSecondButtonTextRes = viewModel.getButtonTextRes(1);
                // read viewModel.getButtonTextRes(0)
                vmFirstButtonTextRes = viewModel.getButtonTextRes(0);
                // read viewModel.getButtonTextRes(2)
                vmThirdButtonTextRes = viewModel.getButtonTextRes(2);
            }
        }
        if ((_flags & 3L) != 0L) {
            // countText.text
            this.countText.setText(vmLabelRes);
            // firstButton.text
            this.firstButton.setText(vmFirstButtonTextRes);
            // secondButton.text
            this.secondButton.setText(vmSecondButtonTextRes);
            // thirdButton.text
            this.thirdButton.setText(vmThirdButtonTextRes);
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
        if (DataBindingVariables.buttonGroupViewModel == variableId) {
            setViewModel((ButtonGroupViewModel) variable);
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

    public void setViewModel(ButtonGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORs bit 1 into what is pending: 0 becomes 1 and 2 becomes 3, and both pass the 3L
            // mask.
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.buttonGroupViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount 0), so no change is ever handled.
        return false;
    }
}
