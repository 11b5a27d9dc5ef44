/*
 * Declares the base binding for a seek bar row. It exposes the AppCompatSeekBar as a public final
 * field and holds the SeekBarViewModel that the subclass binds.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import ui.viewmodel.SeekBarViewModel;

public abstract class SeekBarBinding extends ViewDataBinding {

  // fields

  public final AppCompatSeekBar seekBar;

  protected SeekBarBinding(Object bindingComponent, View root, int localFieldCount,
    AppCompatSeekBar seekBar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.seekBar = seekBar;
  }

  // variables
  protected SeekBarViewModel viewModel;
}
