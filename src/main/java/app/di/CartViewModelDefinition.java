package app.di;

import ui.coupons.CouponsViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a new CouponsViewModel per request; arguments are only checked for null.
 */
final class CartViewModelDefinition extends k_2<CouponsViewModel>
    implements p_2<jc.a_2, gc.a_2, CouponsViewModel> {

  public static final CartViewModelDefinition INSTANCE = new CartViewModelDefinition();

  CartViewModelDefinition() {
    super(2);
  }

  @Override
  public final CouponsViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    return new CouponsViewModel();
  }
}
