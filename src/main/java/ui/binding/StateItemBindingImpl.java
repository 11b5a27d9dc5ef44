/*
 * Binds an ItemState to a row that inherits its container, icon and title views and its mItem
 * field from DeviceListItem. The state's item supplies the icon and text resources. The state's
 * visible flag shows the container or hides it with GONE. setState stores the state in mItem,
 * marks bit 1 in pendingFlags and requests a rebind, and executeBindings then applies all three
 * values together.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.glide.DataBindingVariables;
import app.ui.ViewBindingsKt;
import ui.dashboard.ItemState;
import ui.dashboard.NavigationItem;

public class StateItemBindingImpl extends DeviceListItem  {


    // views
    private final LinearLayout rootLayout;
    /**
     * No view is located by id, so all four slots are filled from binding tags.
     */
    private static final SparseIntArray viewIds = null;
    // runtime
    private long pendingFlags = -1L;

    public StateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout 0, icon 1, title 2, container 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private StateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        // The inherited mItem field holds the ItemState set through setState.
        ItemState state = this.mItem;
        boolean isVisible = false;
        int iconResId = 0;
        NavigationItem item = null;
        int textResId = 0;
        int visibility = 0;
        long flag_2 = _flags & 3L;
        if (flag_2 != 0L) {
            // A null state leaves item null and isVisible false, so the container is hidden and
            // both resource ids stay 0.
            if (state != null) {
                // read state.item
                item = state.getItem();
                // read state.visible
                isVisible = state.isVisible();
            }
            if (flag_2 != 0) { _flags |= isVisible ? 8L : 4L; }
            // A state whose item is null still drives visibility; only the icon and text fall back
            // to 0.
            if (item != null) {
                // read state.item.iconRes
                iconResId = item.getIconRes();
                // read state.item.textRes
                textResId = item.getTextRes();
            }
            // visibility = if (state.visible) VISIBLE else GONE
            visibility = isVisible ? View.VISIBLE
                : View.GONE;
        }
        if ((_flags & 3L) != 0L) {
            // container.setVisibility(state.visible)
            this.container.setVisibility(visibility);
            // icon:imageResourceId
            ViewBindingsKt.setImageResourceId(this.iconImage, iconResId);
            // label.setText(state.item.textRes)
            this.titleText.setText(textResId);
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
        if (DataBindingVariables.state == variableId) {
            setState((ItemState) variable);
        }
        else {
            // Only DataBindingVariables.state is accepted; any other id returns false.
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

    public void setState(ItemState state) {
        this.mItem = state;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so nothing to handle.
        return false;
    }
}
