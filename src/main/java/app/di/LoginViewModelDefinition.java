/*
 * Koin factory lambda that AuthModuleDefinitions registers for ChooseLoginViewModel; each call
 * builds a new instance that is given the Android context.
 */
package app.di;

import app.facebook.ChooseLoginViewModel;
import org.koin.android.ext.koin.ModuleExtKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class LoginViewModelDefinition extends Lambda<ChooseLoginViewModel>
    implements Function2<Scope, ParametersHolder, ChooseLoginViewModel> {

  public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

  LoginViewModelDefinition() {
    super(2);
  }

  @Override
  public final ChooseLoginViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    // androidContext reads the Context registered with the Koin application, so resolution fails
    // unless that context was supplied when Koin started.
    return new ChooseLoginViewModel(ModuleExtKt.androidContext($this$viewModel));
  }
}
