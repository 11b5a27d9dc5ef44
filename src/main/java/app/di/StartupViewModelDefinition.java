/*
 * Koin factory lambda that AuthModuleDefinitions registers for LoginViewModel, building a new
 * no-argument instance each time it is resolved.
 */
package app.di;

import app.login.LoginViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class StartupViewModelDefinition extends Lambda<LoginViewModel>
    implements Function2<Scope, ParametersHolder, LoginViewModel> {

  public static final StartupViewModelDefinition INSTANCE = new StartupViewModelDefinition();

  StartupViewModelDefinition() {
    super(2);
  }

  @Override
  public final LoginViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    // Neither the scope nor the parameters shape the result; they are only null-checked.
    return new LoginViewModel();
  }
}
