/*
 * Koin factory lambda that OrdersModuleDefinitions registers for EditViewModel; each resolution
 * builds a fresh instance with no arguments.
 */
package app.di;

import app.edit.EditViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProfileViewModelDefinition extends Lambda<EditViewModel>
    implements Function2<Scope, ParametersHolder, EditViewModel> {

  public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

  ProfileViewModelDefinition() {
    super(2);
  }

  @Override
  public final EditViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    // Injection parameters are not read, so anything passed at lookup has no effect on the
    // instance.
    return new EditViewModel();
  }
}
