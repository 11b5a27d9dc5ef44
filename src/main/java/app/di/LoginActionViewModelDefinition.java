/*
 * Koin factory lambda that AuthModuleDefinitions registers for RegisterViewModel; each call builds
 * a new instance from a LoginType that the caller passes in.
 */
package app.di;

import register.RegisterViewModel;

import pl.lorletix.y24.actions.login.LoginType;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class LoginActionViewModelDefinition extends Lambda<RegisterViewModel>
    implements Function2<Scope, ParametersHolder, RegisterViewModel> {

  public static final LoginActionViewModelDefinition INSTANCE = new LoginActionViewModelDefinition();

  LoginActionViewModelDefinition() {
    super(2);
  }

  @Override
  public final RegisterViewModel invoke(Scope $this$viewModel, ParametersHolder $dstr$loginActionType) {
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter($dstr$loginActionType, "<name for destructuring parameter 0>");
    // Reads the first injection parameter and casts it, so callers must pass a LoginType at index
    // 0; with no parameter, or one of another type, resolution fails here.
    LoginType loginType = (LoginType) $dstr$loginActionType.get(0);
    return new RegisterViewModel(loginType);
  }
}
