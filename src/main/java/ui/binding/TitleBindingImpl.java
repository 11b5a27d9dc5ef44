/*
 * Binding for a layout that holds a single title text view and has no variables. The view is
 * located and its tag cleared, but this binding writes nothing to it, so each rebind pass only
 * clears pendingFlags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TitleBindingImpl extends EmptyBinding  {


    // views
    private final TextView titleText;
    private static final SparseIntArray viewIds = null;
    // runtime
    private long pendingFlags = -1L;

    public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the title text view in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIds));
    }



    private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending state is cleared
        synchronized(this) { this.pendingFlags = 0L; }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as handled, yet stores nothing and schedules no rebind.
        return true;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag bit is used here; any non-zero value makes hasPendingBindings return
            // true until the next pass clears it.
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
