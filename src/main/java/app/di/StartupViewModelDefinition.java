package app.di;

import startup.StartupViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a new StartupViewModel each time; both arguments are only checked for null and otherwise
 * unused.
 */
final class StartupViewModelDefinition extends k_2<StartupViewModel>
    implements p_2<jc.a_2, gc.a_2, StartupViewModel> {

  public static final StartupViewModelDefinition INSTANCE = new StartupViewModelDefinition();

  StartupViewModelDefinition() {
    super(2);
  }

  @Override
  public final StartupViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    return new StartupViewModel();
  }
}
