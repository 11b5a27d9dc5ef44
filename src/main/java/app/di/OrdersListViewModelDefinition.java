/*
 * Koin factory lambda that OrdersModuleDefinitions registers for ServiceContactViewModel, building
 * a new no-argument instance each time it is resolved.
 */
package app.di;

import app.contact.ServiceContactViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrdersListViewModelDefinition extends Lambda<ServiceContactViewModel>
    implements Function2<Scope, ParametersHolder, ServiceContactViewModel> {

  public static final OrdersListViewModelDefinition INSTANCE = new OrdersListViewModelDefinition();

  OrdersListViewModelDefinition() {
    super(2);
  }

  @Override
  public final ServiceContactViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    // Neither the scope nor the parameters feed into the instance; they are only null-checked.
    return new ServiceContactViewModel();
  }
}
