/*
 * Base binding for a navigation row, holding its card, icon and title views and the selected
 * navigation item that ItemNavigationActiveBinding sets and binds.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ui.dashboard.SelectedNavigationItem;

public abstract class ItemViewModel extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView iconImage;
    /**
     * Written by setItem in the subclass and read in executeBindings(); null until an item is set.
     */
    protected SelectedNavigationItem mItem;
    public final TextView titleText;

    protected ItemViewModel(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
