/*
 * Declares the base binding for a vehicle history row. It exposes the icon, a background view, and
 * the title, event name and time texts as public final fields. It also holds the
 * VehicleHistoryEvent that the subclass renders into them; the subclass resolves each view from
 * its inflated tree before passing it here.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.lorletix.y24.mobi.android.network.models.VehicleHistoryEvent;

public abstract class VehicleHistoryItemBinding extends ViewDataBinding {

  // fields

  public final ImageView icon;
  public final View background;
  public final TextView titleText;
  public final TextView eventNameText;
  public final TextView timeText;

  protected VehicleHistoryItemBinding(Object bindingComponent, View root, int localFieldCount,
    ImageView icon
      , View background
      , TextView titleText
      , TextView eventNameText
      , TextView timeText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.background = background;
    this.titleText = titleText;
    this.eventNameText = eventNameText;
    this.timeText = timeText;
  }

  // variables
  protected VehicleHistoryEvent vehicleEvent;
}
