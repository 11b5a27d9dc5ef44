/*
 * Builds one tutorial page. A subclass supplies three resource ids, for an icon, a title and a
 * description. onCreateView inflates the shared page layout and fills its image view and two text
 * views with those ids. When the view is destroyed, onDestroyView calls clearViews, which empties
 * the views map.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractFragment;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public abstract class BaseTutorialFragment extends AbstractFragment {

  public abstract int getIconRes();

  public abstract int getDescriptionRes();
  public abstract int getTitleRes();

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Throws NullPointerException if the inflater is null. attachToRoot is false because the
    // framework adds the returned view to the container itself.
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view2 = inflater.inflate(LayoutIds.tutorialPage, container, false);
    View view3 = view2;

    view2 = view3.findViewById(ViewIds.tutorialImage);
    ((ImageView) view2).setImageResource(getIconRes());

    View view4 = view3.findViewById(ViewIds.tutorialTitle);
    ((TextView) view4).setText(getTitleRes());

    View view5 = view3.findViewById(ViewIds.tutorialDescription);
    ((TextView) view5).setText(getDescriptionRes());

    View view6 = view3;

    return view6;
  }

  public Map<Integer, View> views = new LinkedHashMap<>();

  @Override
  public void clearViews() {
    views.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViews();
  }
}
