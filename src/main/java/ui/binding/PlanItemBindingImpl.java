/*
 * Fills a plan row from a PlanViewModel. The title comes from getTitle with the root view's
 * context, and the radio is checked when the view model is selected. The price text formats the
 * plan price divided by 100 through a string resource. setViewModel sets bit 1 and invalidateAll
 * sets bit 2 in pendingFlags, and a rebind pass applies the values when either bit is present.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlan;

import app.glide.DataBindingVariables;
import app.glide.StringIds;
import app.glide.ViewIds;
import me.PlanViewModel;

public class PlanItemBindingImpl extends PlanItemBinding  {


    // views
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The divider is located by id and stored in slot 4; the other slots come from binding
        // tags.
        viewIds.put(ViewIds.divider, 4);
    }


    // runtime
    private long pendingFlags = -1L;

    public PlanItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }



    private PlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is slot 0, the root of the row, while the radio is slot 1, title slot 2
        // and price slot 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (RadioButton) bindings[1]
            , (View) bindings[4]
        );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.priceText.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        PlanViewModel viewModel = this.viewModel;
        boolean vmSelected = false;
        String vmTitle = null;
        SubscriptionPlan vmPlan = null;
        String tmp_t = null;
        long flag_1 = _flags & 3L;
        if (flag_1 != 0L) {
            if (viewModel != null) {
                // read viewModel.isSelected()
                vmSelected = viewModel.isSelected();
                // read viewModel.getTitle(getRoot().getContext())
                vmTitle = viewModel.getTitle(getRoot().getContext());
                // read viewModel.plan
                vmPlan = viewModel.getPlan();
            }

            // read viewModel.plan?.price
            int vmPlanPrice = (vmPlan != null ? vmPlan.getPrice() : 0);
            // read (viewModel.plan?.price) / 100
            int flag_2 = vmPlanPrice / 100;

            // read priceText.getResources().getString(StringIds.planPrice, (viewModel.plan?.price) / 100)
            tmp_t = this.priceText.getResources().getString(StringIds.planPrice, flag_2);
        }


        // The adapters only touch a view when the new value differs from what it already shows, so
        // a repeat pass leaves text and checked state as they are.
        if ((_flags & 3L) != 0L) {
            // titleText.text
            TextViewBindingAdapter.setText(this.titleText, vmTitle);
            // priceText.text
            TextViewBindingAdapter.setText(this.priceText, tmp_t);
            // radio.checked
            CompoundButtonBindingAdapter.setChecked(this.radio, vmSelected);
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
        if (DataBindingVariables.planViewModel == variableId) {
            setViewModel((PlanViewModel) variable);
        }
        else {
            // Any other id is reported as not handled and ignored.
            handled = false;
        }
        return handled;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 2L; 2 & 3 is non-zero, so the next pass rebinds
            // everything.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(PlanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        // Observers of this binding hear about the new variable before the rebind is scheduled.
        notifyPropertyChanged(DataBindingVariables.planViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
