/*
 * Binds a SeekBarViewModel to a row made of a label, a start icon, the seek bar and an end icon.
 * The label resource becomes the label text, and the two icon resources go through
 * ViewBindingsKt.setImageResourceId. The seek bar itself is only exposed and is not bound here.
 * Setters mark pendingFlags and request a rebind, and executeBindings consumes the flags and
 * applies the values.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;

import app.glide.DataBindingVariables;
import app.glide.ViewIds;
import app.ui.ViewBindingsKt;
import ui.viewmodel.SeekBarViewModel;

public class SeekBarBindingImpl extends SeekBarBinding  {


    // views
    private final LinearLayout rootLayout;
    private final TextView labelText;
    private final ImageView startIcon;
    private final ImageView endIcon;

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The seek bar is located by id into slot 4; slots 0 to 3 come from binding tags.
        viewIds.put(ViewIds.seekBar, 4);
    }


    // runtime
    private long pendingFlags = -1L;

    public SeekBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, label, start icon, end icon, seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }



    private SeekBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatSeekBar) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.startIcon = (ImageView) bindings[2];
        this.startIcon.setTag(null);
        this.endIcon = (ImageView) bindings[3];
        this.endIcon.setTag(null);
        // Only the tag-located views had their tags cleared above; the seek bar, found by id, is
        // left alone.
        setRootTag(root);
        // Sets bit 2, so the first pass fills the label and icons even with no view model, using 0
        // for each resource.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        // Reading and zeroing in one locked block means a racing setViewModel either lands before
        // the snapshot or stays pending for the next pass.
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        SeekBarViewModel viewModel = this.viewModel;
        int vmStartIconRes = 0;
        int vmEndIconRes = 0;
        int vmLabelRes = 0;
        // After construction only bits 1 and 2 are set, and both need the same full refresh, so
        // one 3L mask guards both the reads and the writes.
        long flag_0 = _flags & 3L;
        if (flag_0 != 0L) {
            if (viewModel != null) {
                // read viewModel.startIconRes
                vmStartIconRes = viewModel.getStartIconRes();
                // read viewModel.endIconRes
                vmEndIconRes = viewModel.getEndIconRes();
                // read viewModel.labelRes
                vmLabelRes = viewModel.getLabelRes();
            }
        }
        if ((_flags & 3L) != 0L) {
            // labelText.text
            this.labelText.setText(vmLabelRes);
            // startIcon:imageResourceId
            ViewBindingsKt.setImageResourceId(this.startIcon, vmStartIconRes);
            // endIcon:imageResourceId
            ViewBindingsKt.setImageResourceId(this.endIcon, vmEndIconRes);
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
        if (DataBindingVariables.seekBarViewModel == variableId) {
            setViewModel((SeekBarViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits instead of ORing them; bit 2 alone triggers the full pass.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    public void setViewModel(SeekBarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.seekBarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is handled.
        return false;
    }
}
