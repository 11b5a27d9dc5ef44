/*
 * Supplies the body that AuthModule hands to the Koin module builder. When invoked with the new
 * Module, it registers factories for ChooseLoginViewModel, RegisterViewModel and LoginViewModel.
 * Each factory is backed by a singleton Function2 lambda from this package that builds the
 * instance. All three are bound at the root scope qualifier with no name qualifier, so callers
 * resolve them by class alone.
 */
package app.di;

import app.facebook.ChooseLoginViewModel;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.CollectionsKt;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import register.RegisterViewModel;

import app.login.LoginViewModel;

final class AuthModuleDefinitions extends Lambda implements Function1 {

  public static final AuthModuleDefinitions INSTANCE = new AuthModuleDefinitions();

  AuthModuleDefinitions() {
    super(1);
  }

  // Registers each view model of the login flow as a factory definition.
  public final void configure(Module module) {
    // Throws before anything is registered if the module is null, so a failed call leaves no
    // partial registrations behind.
    Intrinsics.checkNotNullParameter(module, "$this$module");

    LoginViewModelDefinition loginDefinition = LoginViewModelDefinition.INSTANCE;
    // One root qualifier and one Kind value are shared by all three definitions, so each lives in
    // the root scope rather than in a named scope.
    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
    Kind factory = Kind.Factory;
    // A null qualifier plus Kind.Factory means every lookup of ChooseLoginViewModel runs
    // LoginViewModelDefinition again and gets a new object. The empty list gives no secondary
    // types, so it is found only as ChooseLoginViewModel.
    BeanDefinition<ChooseLoginViewModel> loginBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(ChooseLoginViewModel.class), null, loginDefinition, factory, CollectionsKt.emptyList());
    // indexPrimaryType indexes the factory by its primary class and root qualifier, which is the
    // key a later get uses to find it.
    module.indexPrimaryType(new FactoryInstanceFactory<>(loginBean));

    LoginActionViewModelDefinition loginActionDefinition = LoginActionViewModelDefinition.INSTANCE;
    BeanDefinition<RegisterViewModel> loginActionBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), null, loginActionDefinition, factory, CollectionsKt.emptyList());
    module.indexPrimaryType(new FactoryInstanceFactory<>(loginActionBean));

    StartupViewModelDefinition startupDefinition = StartupViewModelDefinition.INSTANCE;
    BeanDefinition<LoginViewModel> startupBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, startupDefinition, factory, CollectionsKt.emptyList());
    module.indexPrimaryType(new FactoryInstanceFactory<>(startupBean));
  }

  @Override
  public Object invoke(Object p1) {
    // The module builder calls invoke; a non-Module argument fails the cast, and the Unit result
    // is ignored.
    this.configure((Module) p1);
    return Unit.INSTANCE;
  }
}
