/*
 * Koin factory lambda that OrdersModuleDefinitions registers for AutopayHighwaysViewModel; each
 * resolution returns a new instance made with no arguments.
 */
package app.di;

import pl.lorletix.y24.mobi.android.ui.activities.autopay.abstr.AutopayHighwaysViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrderDetailViewModelDefinition extends Lambda<AutopayHighwaysViewModel>
    implements Function2<Scope, ParametersHolder, AutopayHighwaysViewModel> {

  public static final OrderDetailViewModelDefinition INSTANCE = new OrderDetailViewModelDefinition();

  OrderDetailViewModelDefinition() {
    super(2);
  }

  @Override
  public final AutopayHighwaysViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    // No parameters are read, so any passed at injection are ignored; only the null checks above
    // can fail.
    return new AutopayHighwaysViewModel();
  }
}
