package app.di;

import app.facebook.ChooseLoginViewModel;

import bc.d_2;
import bc.e_2;

import ga.w_2;

import qa.l_2;

import ra.j_2;
import ra.k_2;
import ra.u_2;

import register.RegisterViewModel;

import startup.StartupViewModel;

/**
 * Module body run once per module build; each view model type is registered under its class as a
 * factory.
 */
final class AuthModuleDefinitions extends k_2 implements l_2 {

  public static final AuthModuleDefinitions INSTANCE = new AuthModuleDefinitions();

  AuthModuleDefinitions() {
    super(1);
  }

  // Registers each view model of the login flow as a factory definition.
  public final void configure(fc.a_2 module) {
    // Rejects a null module before any definition is added.
    j_2.f(module, "$this$module");

    LoginViewModelDefinition loginDefinition = LoginViewModelDefinition.INSTANCE;
    bc.c_2 kind = bc.c_2.a;
    d_2 factory = d_2.Factory;
    // Bean keyed only by the view model class, with no qualifier, so one definition per class
    // here.
    bc.b_2 loginBean = new bc.b_2(null, null, u_2.a(ChooseLoginViewModel.class));
    loginBean.n(loginDefinition);
    loginBean.o(factory);
    // Added to the module before being handed on; reordering these calls per bean changes what the
    // later call sees.
    module.a(loginBean, new e_2(false, false, 1, null));
    xb.a_2.a(loginBean);

    LoginActionViewModelDefinition loginActionDefinition = LoginActionViewModelDefinition.INSTANCE;
    bc.b_2 loginActionBean = new bc.b_2(null, null, u_2.a(RegisterViewModel.class));
    loginActionBean.n(loginActionDefinition);
    loginActionBean.o(factory);
    module.a(loginActionBean, new e_2(false, false, 1, null));
    xb.a_2.a(loginActionBean);

    // Same three-step pattern as above; a new view model needs all of it.
    StartupViewModelDefinition startupDefinition = StartupViewModelDefinition.INSTANCE;
    bc.b_2 startupBean = new bc.b_2(null, null, u_2.a(StartupViewModel.class));
    startupBean.n(startupDefinition);
    startupBean.o(factory);
    module.a(startupBean, new e_2(false, false, 1, null));
    xb.a_2.a(startupBean);
  }

  @Override
  public Object invoke(Object p1) {
    // Adapts the generic one-argument call to configure and returns the unit value.
    this.configure((fc.a_2) p1);
    return w_2.a;
  }
}
