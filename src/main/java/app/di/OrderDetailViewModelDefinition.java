package app.di;

import app.fragments.OrderDetailViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a new OrderDetailViewModel per request; arguments are only checked for null.
 */
final class OrderDetailViewModelDefinition extends k_2<OrderDetailViewModel>
    implements p_2<jc.a_2, gc.a_2, OrderDetailViewModel> {

  public static final OrderDetailViewModelDefinition INSTANCE = new OrderDetailViewModelDefinition();

  OrderDetailViewModelDefinition() {
    super(2);
  }

  @Override
  public final OrderDetailViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    return new OrderDetailViewModel();
  }
}
