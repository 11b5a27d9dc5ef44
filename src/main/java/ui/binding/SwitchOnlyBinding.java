/*
 * Declares the base binding for a layout whose only bound view is a SwitchMaterial. The switch is
 * exposed as a public final field, alongside the SwitchViewModel that the subclass reads.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ui.viewmodel.SwitchViewModel;

public abstract class SwitchOnlyBinding extends ViewDataBinding {

  // fields

  public final SwitchMaterial toggle;

  protected SwitchOnlyBinding(Object bindingComponent, View root, int localFieldCount,
    SwitchMaterial toggle
  ) {
    super(bindingComponent, root, localFieldCount);
    this.toggle = toggle;
  }

  // variables
  protected SwitchViewModel viewModel;
}
