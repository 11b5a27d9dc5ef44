/*
 * Pager adapter for the tutorial. A fixed list of two factories, location first and community
 * second, sets both the page count and the fragment shown on each page.
 */
package app.tutorial;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {

  private final List<Function0<BaseTutorialFragment>> factories;

  public TutorialPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager, 1);
    Intrinsics.checkNotNullParameter(fragmentManager, "fm");
    factories = CollectionsKt.listOf(new Function0[]{LocationTutorialFactory.INSTANCE, CommunityTutorialFactory.INSTANCE});
  }

  @Override
  public int getCount() {
    return factories.size();
  }

  @Override
  public BaseTutorialFragment getItem(int position) {
    // Each call builds a new fragment from the factory at that position. A position outside 0 to 1
    // makes List.get throw IndexOutOfBoundsException.
    return factories.get(position).invoke();
  }
}
