package app.di;

import device.DeviceEditViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a new DeviceEditViewModel per request; arguments are only checked for null.
 */
final class ProfileViewModelDefinition extends k_2<DeviceEditViewModel>
    implements p_2<jc.a_2, gc.a_2, DeviceEditViewModel> {

  public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

  ProfileViewModelDefinition() {
    super(2);
  }

  @Override
  public final DeviceEditViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    return new DeviceEditViewModel();
  }
}
