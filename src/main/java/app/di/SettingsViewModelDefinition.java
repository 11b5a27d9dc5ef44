package app.di;

import subscription.SubscriptionViewModel;

import qa.p_2;

import ra.j_2;
import ra.k_2;

/**
 * Builds a new SubscriptionViewModel per request; arguments are only checked for null.
 */
final class SettingsViewModelDefinition extends k_2<SubscriptionViewModel>
    implements p_2<jc.a_2, gc.a_2, SubscriptionViewModel> {

  public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

  SettingsViewModelDefinition() {
    super(2);
  }

  @Override
  public final SubscriptionViewModel invoke(jc.a_2 $this$viewModel, gc.a_2 it) {
    j_2.f($this$viewModel, "$this$viewModel");
    j_2.f(it, "it");
    return new SubscriptionViewModel();
  }
}
