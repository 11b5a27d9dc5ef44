/*
 * Supplies the body that OrdersModule hands to the Koin module builder. When invoked with the new
 * Module, it registers five factories in turn: ServiceContactViewModel, AutopayHighwaysViewModel,
 * CouponsViewModel, EditViewModel and SubscriptionViewModel. Each factory wraps a singleton
 * Function2 from this package that builds the instance. All five are bound at the root scope
 * qualifier with no name qualifier and no secondary types, so callers resolve each by its exact
 * class only.
 */
package app.di;

import app.contact.ServiceContactViewModel;
import app.edit.EditViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import pl.lorletix.y24.mobi.android.ui.activities.autopay.abstr.AutopayHighwaysViewModel;

import subscription.SubscriptionViewModel;

import ui.coupons.CouponsViewModel;

final class OrdersModuleDefinitions extends Lambda implements Function1 {

  public static final OrdersModuleDefinitions INSTANCE = new OrdersModuleDefinitions();

  OrdersModuleDefinitions() {
    super(1);
  }

  // Registers each view model of this module as a factory definition.
  public final void configure(Module module) {
    // Throws before any registration if the module is null, so a failed call leaves no partial
    // registrations behind.
    Intrinsics.checkNotNullParameter(module, "$this$module");

    OrdersListViewModelDefinition listDefinition = OrdersListViewModelDefinition.INSTANCE;
    // The same root qualifier and Kind are reused by all five beans, so none is tied to a named
    // scope.
    Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
    Kind factory = Kind.Factory;
    // Kind.Factory with a null qualifier means each get of ServiceContactViewModel runs its
    // definition again and returns a new object instead of a shared one.
    BeanDefinition<ServiceContactViewModel> listBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(ServiceContactViewModel.class), null, listDefinition, factory, CollectionsKt.emptyList());
    // Indexing by primary type keys the factory on the bean's class and root qualifier, which is
    // the key that lookups use.
    module.indexPrimaryType(new FactoryInstanceFactory<>(listBean));

    OrderDetailViewModelDefinition detailDefinition = OrderDetailViewModelDefinition.INSTANCE;
    BeanDefinition<AutopayHighwaysViewModel> detailBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(AutopayHighwaysViewModel.class), null, detailDefinition, factory, CollectionsKt.emptyList());
    module.indexPrimaryType(new FactoryInstanceFactory<>(detailBean));

    CartViewModelDefinition cartDefinition = CartViewModelDefinition.INSTANCE;
    BeanDefinition<CouponsViewModel> cartBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(CouponsViewModel.class), null, cartDefinition, factory, CollectionsKt.emptyList());
    module.indexPrimaryType(new FactoryInstanceFactory<>(cartBean));

    ProfileViewModelDefinition profileDefinition = ProfileViewModelDefinition.INSTANCE;
    BeanDefinition<EditViewModel> profileBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(EditViewModel.class), null, profileDefinition, factory, CollectionsKt.emptyList());
    module.indexPrimaryType(new FactoryInstanceFactory<>(profileBean));

    SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.INSTANCE;
    BeanDefinition<SubscriptionViewModel> settingsBean = new BeanDefinition<>(root, Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class), null, settingsDefinition, factory, CollectionsKt.emptyList());
    // Adding a view model means repeating this pattern: a definition lambda, a BeanDefinition for
    // its class, and an indexPrimaryType call.
    module.indexPrimaryType(new FactoryInstanceFactory<>(settingsBean));
  }

  @Override
  public Object invoke(Object p1) {
    // The module builder calls invoke; a non-Module argument fails the cast, and the Unit result
    // is ignored.
    this.configure((Module) p1);
    return Unit.INSTANCE;
  }
}
