/*
 * Declares the base binding for a subscription plan row. It exposes the title and price texts, the
 * container, a radio button and a divider as public final fields. It also holds the PlanViewModel
 * that the Impl subclass reads to fill the texts and the radio's checked state.
 */
package ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.PlanViewModel;

public abstract class PlanItemBinding extends ViewDataBinding {

  // fields

  public final TextView titleText;
  public final RelativeLayout container;
  public final TextView priceText;
  public final RadioButton radio;
  public final View divider;

  protected PlanItemBinding(Object bindingComponent, View root, int localFieldCount,
    TextView titleText
      , RelativeLayout container
      , TextView priceText
      , RadioButton radio
      , View divider
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.priceText = priceText;
    this.radio = radio;
    this.divider = divider;
  }

  // variables
  protected PlanViewModel viewModel;
}
