package app.di;

import register.RegisterViewModel;

import pl.lorletix.y24.actions.login.LoginType;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a RegisterViewModel from the first value passed by the caller, which must be a LoginType.
 */
final class LoginActionViewModelDefinition extends k_2<RegisterViewModel>
    implements p_2<jc.a_2, gc.a_2, RegisterViewModel> {

  public static final LoginActionViewModelDefinition INSTANCE = new LoginActionViewModelDefinition();

  LoginActionViewModelDefinition() {
    super(2);
  }

  @Override
  public final RegisterViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 $dstr$loginActionType) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f($dstr$loginActionType, "<name for destructuring parameter 0>");
    // Throws ClassCastException if the first parameter is not a LoginType; a null value passes
    // through unchecked.
    LoginType loginType = (LoginType) $dstr$loginActionType.a();
    return new RegisterViewModel(loginType);
  }
}
