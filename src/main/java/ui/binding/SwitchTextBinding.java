/*
 * Declares the base binding for a row with a title text and a SwitchMaterial, both exposed as
 * public final fields. It also holds the SwitchViewModel that the subclass binds to both views.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ui.viewmodel.SwitchViewModel;

public abstract class SwitchTextBinding extends ViewDataBinding {

  // fields

  public final TextView titleText;
  public final SwitchMaterial toggle;

  protected SwitchTextBinding(Object bindingComponent, View root, int localFieldCount,
    TextView titleText
      , SwitchMaterial toggle
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.toggle = toggle;
  }

  // variables
  protected SwitchViewModel viewModel;
}
