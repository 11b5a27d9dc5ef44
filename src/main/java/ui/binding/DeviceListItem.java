/*
 * Base binding for a list row with a container, an icon and a title, holding those views and an
 * ItemState item for subclasses to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.dashboard.ItemState;

public abstract class DeviceListItem extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView iconImage;
    /**
     * Nothing here assigns it, so it stays null unless a subclass sets it.
     */
    protected ItemState mItem;
    public final TextView titleText;

    protected DeviceListItem(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
