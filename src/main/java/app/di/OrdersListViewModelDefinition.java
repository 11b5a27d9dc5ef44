package app.di;

import orders.OrdersListViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a new OrdersListViewModel per request; arguments are only checked for null.
 */
final class OrdersListViewModelDefinition extends k_2<OrdersListViewModel>
    implements p_2<jc.a_2, gc.a_2, OrdersListViewModel> {

  public static final OrdersListViewModelDefinition INSTANCE = new OrdersListViewModelDefinition();

  OrdersListViewModelDefinition() {
    super(2);
  }

  @Override
  public final OrdersListViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    return new OrdersListViewModel();
  }
}
