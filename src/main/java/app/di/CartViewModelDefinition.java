/*
 * Koin factory lambda that OrdersModuleDefinitions registers for CouponsViewModel; each call
 * builds a fresh instance.
 */
package app.di;

import ui.coupons.CouponsViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CartViewModelDefinition extends Lambda<CouponsViewModel>
    implements Function2<Scope, ParametersHolder, CouponsViewModel> {

  public static final CartViewModelDefinition INSTANCE = new CartViewModelDefinition();

  CartViewModelDefinition() {
    super(2);
  }

  @Override
  public final CouponsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // Both arguments are checked for null even though neither is read, so any parameters passed at
    // injection are ignored.
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    return new CouponsViewModel();
  }
}
