/*
 * Location page of the tutorial. The constructor fixes the icon, title and description resource
 * ids that BaseTutorialFragment reads in onCreateView, plus the screen name that getScreenName
 * returns. Companion.create gives the no-argument construction that LocationTutorialFactory calls.
 */
package app.tutorial;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.DrawableIds;
import app.glide.StringIds;

public final class LocationTutorialFragment extends BaseTutorialFragment {

  private final String tag;
  private final int iconRes;
  private final int titleRes;
  private final int descriptionRes;

  public LocationTutorialFragment() {
    super();
    tag = "LocationTutorialFragment";
    iconRes = DrawableIds.tutorialLocation;
    titleRes = StringIds.tutorialLocationTitle;
    descriptionRes = StringIds.tutorialLocationDescription;
  }

  @Override
  public String getScreenName() {
    return tag;
  }

  @Override
  public int getDescriptionRes() {
    return descriptionRes;
  }

  @Override
  public int getIconRes() {
    return iconRes;
  }

  @Override
  public int getTitleRes() {
    return titleRes;
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {

    private Companion() {}

    /**
     * The marker argument is ignored; the static Companion field passes null to reach the private
     * constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final LocationTutorialFragment create() {
      return new LocationTutorialFragment();
    }
  }

  public Map<Integer, View> views3 = new LinkedHashMap<>();

  @Override
  public void clearViews() {
    views3.clear();
  }

  /**
   * super.onDestroyView already calls clearViews, which resolves to this override, so views3 is
   * cleared a second time here.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViews();
  }
}
