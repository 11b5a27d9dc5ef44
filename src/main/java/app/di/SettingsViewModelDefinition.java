/*
 * Koin factory lambda that OrdersModuleDefinitions registers for SubscriptionViewModel; each call
 * builds a new instance.
 */
package app.di;

import subscription.SubscriptionViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class SettingsViewModelDefinition extends Lambda<SubscriptionViewModel>
    implements Function2<Scope, ParametersHolder, SubscriptionViewModel> {

  public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

  SettingsViewModelDefinition() {
    super(2);
  }

  @Override
  public final SubscriptionViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // Both arguments are checked for null but neither is used afterward, so any parameters
    // supplied at injection are ignored.
    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    return new SubscriptionViewModel();
  }
}
