/*
 * Binds the selected navigation item to a row that shows its icon and title. setItem stores the
 * item, sets dirty bit 1 and requests a rebind. executeBindings() then reads the icon and text
 * resource ids from the item's NavigationItem and applies them. Dirty flags are shared under the
 * object's lock and cleared together with the read, so a setItem during a pass is picked up by the
 * next one.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.glide.DataBindingVariables;
import app.glide.ViewIds;
import app.ui.ViewBindingsKt;
import ui.dashboard.ItemState;
import ui.dashboard.NavigationItem;
import ui.dashboard.SelectedNavigationItem;

public class ItemNavigationActiveBinding extends ItemViewModel {
    private static final SparseIntArray VIEW_ID_MAP;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_ID_MAP = viewIds;
        // Only the card view is found by id, at slot 3.
        viewIds.put(ViewIds.cardView, 3);
    }

    public ItemNavigationActiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array length, covering slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private ItemNavigationActiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Card at 3, icon at 1 and title at 2 go to ItemViewModel; slot 0, the root LinearLayout,
        // is kept here.
        super(bindingComponent, root, 0, (CardView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll narrows it.
        this.dirtyFlags = -1;
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the flags. Bit 2 lies in the mask 3, so the next executeBindings() binds both
            // views.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableIs, Object variableValue) {
        if (DataBindingVariables.item != variableIs) {
            return false;
        }
        // A value that is not a SelectedNavigationItem fails this cast.
        setItem((SelectedNavigationItem) variableValue);
        return true;
    }

    public void setItem(SelectedNavigationItem selectedNavigationItem) {
        this.mItem = selectedNavigationItem;
        synchronized (this) {
            // Set under the lock because executeBindings() reads and clears the flags there. mItem
            // is written first, so a pass that sees this bit also sees the item.
            this.dirtyFlags |= 1;
        }
        // notifyPropertyChanged reports the change for the item variable, then a rebind is requested.
        notifyPropertyChanged(DataBindingVariables.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int titleId;
        int iconId = 0;
        // The SelectedNavigationItem field is read through the ItemState type, which supplies
        // getNavigationItem().
        ItemState item = this.mItem;
        if ((3 & flags) != 0) {
            NavigationItem navigationItem = null;
            if (item != null) {
                navigationItem = item.getNavigationItem();
            }
            // Example: a null item or navigation item leaves iconId and titleId at 0, and those
            // zeros are still passed to the views below.
            if (navigationItem != null) {
                iconId = navigationItem.getIconRes();
                titleId = navigationItem.getTextRes();
            } else {
                titleId = 0;
            }
        } else {
            titleId = 0;
        }
        // Both views bind on either dirty bit, since each depends only on the item.
        if ((flags & 3) != 0) {
            ViewBindingsKt.setImageResourceId(this.iconImage, iconId);
            // The int overload of setText treats titleId as a string resource id.
            this.titleText.setText(titleId);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change needs a rebind.
        return false;
    }
}
