package app.di;

import app.fragments.OrderDetailViewModel;

import bc.d_2;
import bc.e_2;

import device.DeviceEditViewModel;

import ga.w_2;

import orders.OrdersListViewModel;

import qa.l_2;

import ra.j_2;
import ra.k_2;
import ra.u_2;

import subscription.SubscriptionViewModel;

import ui.coupons.CouponsViewModel;

/**
 * Registers five view models as factories, one per class, so each request yields a new instance.
 */
final class OrdersModuleDefinitions extends k_2 implements l_2 {

  public static final OrdersModuleDefinitions INSTANCE = new OrdersModuleDefinitions();

  OrdersModuleDefinitions() {
    super(1);
  }

  // Registers each view model of this module as a factory definition.
  public final void configure(fc.a_2 module) {
    // Rejects a null module before any definition is added.
    j_2.f(module, "$this$module");

    OrdersListViewModelDefinition listDefinition = OrdersListViewModelDefinition.INSTANCE;
    bc.c_2 kind = bc.c_2.a;
    d_2 factory = d_2.Factory;
    // Keyed only by class with no qualifier; a second bean for the same class would collide with
    // this one.
    bc.b_2 listBean = new bc.b_2(null, null, u_2.a(OrdersListViewModel.class));
    listBean.n(listDefinition);
    listBean.o(factory);
    // Added to the module before being handed on; keep this order for each bean.
    module.a(listBean, new e_2(false, false, 1, null));
    xb.a_2.a(listBean);

    OrderDetailViewModelDefinition detailDefinition = OrderDetailViewModelDefinition.INSTANCE;
    bc.b_2 detailBean = new bc.b_2(null, null, u_2.a(OrderDetailViewModel.class));
    detailBean.n(detailDefinition);
    detailBean.o(factory);
    module.a(detailBean, new e_2(false, false, 1, null));
    xb.a_2.a(detailBean);

    CartViewModelDefinition cartDefinition = CartViewModelDefinition.INSTANCE;
    // The definition name and the registered class differ; the key is the class passed here,
    // CouponsViewModel.
    bc.b_2 cartBean = new bc.b_2(null, null, u_2.a(CouponsViewModel.class));
    cartBean.n(cartDefinition);
    cartBean.o(factory);
    module.a(cartBean, new e_2(false, false, 1, null));
    xb.a_2.a(cartBean);

    ProfileViewModelDefinition profileDefinition = ProfileViewModelDefinition.INSTANCE;
    // Keyed by DeviceEditViewModel, matching what the definition returns.
    bc.b_2 profileBean = new bc.b_2(null, null, u_2.a(DeviceEditViewModel.class));
    profileBean.n(profileDefinition);
    profileBean.o(factory);
    module.a(profileBean, new e_2(false, false, 1, null));
    xb.a_2.a(profileBean);

    SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.INSTANCE;
    // Keyed by SubscriptionViewModel, matching what the definition returns.
    bc.b_2 settingsBean = new bc.b_2(null, null, u_2.a(SubscriptionViewModel.class));
    settingsBean.n(settingsDefinition);
    settingsBean.o(factory);
    module.a(settingsBean, new e_2(false, false, 1, null));
    xb.a_2.a(settingsBean);
  }

  @Override
  public Object invoke(Object p1) {
    // Adapts the generic one-argument call to configure and returns the unit value.
    this.configure((fc.a_2) p1);
    return w_2.a;
  }
}
