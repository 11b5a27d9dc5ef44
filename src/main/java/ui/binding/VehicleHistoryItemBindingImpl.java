/*
 * Renders a VehicleHistoryEvent into a history row. The event's type supplies the icon image and
 * its background tint. The description fills the title text, the event name and time fill their
 * own texts, and an empty description centers the event name in its parent. setVehicleEvent sets
 * bit 1 and invalidateAll sets bit 2 in pendingFlags, and executeBindings consumes the flags and
 * applies every value together.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent;
import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryType;

import app.glide.DataBindingVariables;
import app.glide.ViewIds;
import app.ui.ViewBindingsKt;

public class VehicleHistoryItemBindingImpl extends VehicleHistoryItemBinding  {


    // views
    private final RelativeLayout root;

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The view with id ViewIds.divider lands in slot 5, which the constructor hands to the
        // background field.
        viewIds.put(ViewIds.divider, 5);
    }


    // runtime
    private long pendingFlags = -1L;

    public VehicleHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root 0, icon 1, event name 2, title 3, time 4, divider 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }



    private VehicleHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
        );
        // Slot 5 was found by id, so only the tag-located views are untagged here.
        this.icon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.eventNameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long _flags;
        synchronized(this) { _flags = this.pendingFlags; this.pendingFlags = 0L;}
        // A null event leaves every string null, the type null and both type values 0.
        VehicleHistoryEvent vehicleEvent = this.vehicleEvent;
        VehicleHistoryType type = null;
        String time = null;
        int eventGetTypeIcon = 0;
        boolean descriptionEmpty = false;
        String description = null;
        int eventGetTypeBackgroundTint = 0;
        String eventName = null;
        long flag_2 = _flags & 3L;
        if (flag_2 != 0L) {
            if (vehicleEvent != null) {
                // read vehicleEvent.type
                type = vehicleEvent.getType();
                // read vehicleEvent.timeText
                time = vehicleEvent.getTimeText();
                // read vehicleEvent.eventName
                eventName = vehicleEvent.getEventName();
                // read vehicleEvent.description
                description = vehicleEvent.getDescription();
            }
            // The type is checked separately, so an event without a type still shows its texts,
            // with icon and tint left at 0.
            if (type != null) {
                // read type.icon
                eventGetTypeIcon = type.getIcon();
                // read type.backgroundTint
                eventGetTypeBackgroundTint = type.getBackgroundTint();
            }
            // descriptionEmpty is true only for a non-null empty string: "" gives true, while null
            // or "abc" gives false, so a missing description does not center the name.
            if (description != null) {
                // read description.isEmpty()
                descriptionEmpty = description.isEmpty();
            }
        }

        if ((_flags & 3L) != 0L) {
            // setBackgroundTintList exists from API 21, so older devices skip the tint while still
            // getting the icon and texts.
            if (getBuildSdkInt() >= 21) {
                // icon.backgroundTint = type.backgroundTint
                this.icon.setBackgroundTintList(Converters.convertColorToColorStateList(eventGetTypeBackgroundTint));
            }
            // icon:imageResourceId
            ViewBindingsKt.setImageResourceId(this.icon, eventGetTypeIcon);
            // titleText.text
            TextViewBindingAdapter.setText(this.titleText, description);
            // eventNameText:centerInParent when there is no description
            ViewBindingsKt.setCenterInParent(this.eventNameText, descriptionEmpty);
            // eventNameText.text
            TextViewBindingAdapter.setText(this.eventNameText, eventName);
            // timeText.text
            TextViewBindingAdapter.setText(this.timeText, time);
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
        if (DataBindingVariables.vehicleEvent == variableId) {
            setVehicleEvent((VehicleHistoryEvent) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 2L; 2 & 3 = 2, which is enough for a full pass.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    public void setVehicleEvent(VehicleHistoryEvent vehicleEvent) {
        // Stored in the base class's protected field, which executeBindings reads once per pass.
        this.vehicleEvent = vehicleEvent;
        synchronized(this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.vehicleEvent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is handled.
        return false;
    }
}
