/*
 * Declares the base binding for a layout with three Material buttons and a
 * MaterialButtonToggleGroup. It exposes these views as public final fields and holds the
 * ButtonGroupViewModel that the Impl subclass reads when it binds.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.widget.options.ButtonGroupViewModel;

public abstract class ButtonGroupBinding extends ViewDataBinding {

  // fields

  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * The views arrive already resolved from the inflated tree. localFieldCount is the number of
   * observable fields the base class tracks, and the Impl passes 0.
   */
  protected ButtonGroupBinding(Object bindingComponent, View root, int localFieldCount,
    MaterialButton firstButton
      , MaterialButton secondButton
      , MaterialButton thirdButton
      , MaterialButtonToggleGroup toggleGroup
  ) {
    super(bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toggleGroup = toggleGroup;
  }

  // variables
  protected ButtonGroupViewModel viewModel;
}
