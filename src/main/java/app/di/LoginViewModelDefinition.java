package app.di;

import app.facebook.ChooseLoginViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a fresh ChooseLoginViewModel on each request, passing one value resolved from the scope.
 */
final class LoginViewModelDefinition extends k_2<ChooseLoginViewModel>
    implements p_2<jc.a_2, gc.a_2, ChooseLoginViewModel> {

  public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

  LoginViewModelDefinition() {
    super(2);
  }

  @Override
  public final ChooseLoginViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    // The argument comes from the requesting scope, not from the parameter holder.
    return new ChooseLoginViewModel(vb.b_2.a($this$viewModel));
  }
}
