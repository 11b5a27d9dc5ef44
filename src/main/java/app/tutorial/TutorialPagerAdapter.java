package app.tutorial;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p_2;

import collections.CollectionsKt;
import functions.Function0;
import jvm.Intrinsics;

import java.util.List;

/**
 * Pager adapter listing tutorial pages in order: location first, then community.
 */
public final class TutorialPagerAdapter extends p_2 {

  private final List<Function0<BaseTutorialFragment>> factories;

  public TutorialPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager, 1);
    Intrinsics.f(fragmentManager, "fm");
    // Page order follows this list; each factory builds a new fragment per request.
    factories = CollectionsKt.h(new Function0[]{LocationTutorialFactory.INSTANCE, CommunityTutorialFactory.INSTANCE});
  }

  @Override
  public int c() {
    return factories.size();
  }

  @Override
  public BaseTutorialFragment p(int position) {
    // Position must be within 0 to c() - 1, or the list lookup throws.
    return factories.get(position).invoke();
  }
}
