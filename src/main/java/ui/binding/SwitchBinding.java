/*
 * Declares the base binding for a switch row. It exposes the SwitchMaterial as a public final
 * field and holds the CheckViewModel that the subclass binds to it.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ui.viewmodel.CheckViewModel;

public abstract class SwitchBinding extends ViewDataBinding {

  // fields

  public final SwitchMaterial toggle;

  protected SwitchBinding(Object bindingComponent, View root, int localFieldCount,
    SwitchMaterial toggle
  ) {
    super(bindingComponent, root, localFieldCount);
    this.toggle = toggle;
  }

  // variables
  protected CheckViewModel viewModel;
}
