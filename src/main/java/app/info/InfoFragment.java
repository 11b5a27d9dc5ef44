/*
 * Shows the info screen. It inflates its layout, clears the activity's title text and makes the
 * profile card open an AutopayProfileFragment through the controller returned by
 * getHighwaysController. Views looked up by id are kept in viewCache until the view is destroyed.
 */
package app.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.fragments.BaseViewModelFragment;
import app.fragments.FragmentReplacer;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public final class InfoFragment extends BaseViewModelFragment {
   public InfoFragment() {
      // Maps a view id to its view; findCachedView fills it on demand and clearViews empties it.
      this.viewCache = new LinkedHashMap<>();
   }

   private static final void onCardClicked(InfoFragment fragment, View view) {
      int mask = 2;
      Object marker = null;
      // A new AutopayProfileFragment is built on every click.
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment$default(fragment.getHighwaysController(), new AutopayProfileFragment(), false, mask, marker);
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   /**
    * Returns the cached view for id, or else looks it up under the root view. Only non-null
    * results are cached, so an id not found now is searched again on the next call; with no root
    * view the result is null.
    */
   public View findCachedView(int id) {
      View cached = this.viewCache.get(id);
      View view = cached;
      if(cached == null) {
         View root = this.getView();
         if(root != null) {
            view = root.findViewById(id);
         } else {
            view = null;
         }

         if(view != null) {
            this.viewCache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(LayoutIds.fragment_info, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the cached references once the view hierarchy is gone.
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Activity activity = this.getActivity();
      TextView titleView;
      if(activity != null) {
         titleView = (TextView)activity.findViewById(ViewIds.activity_title);
      } else {
         titleView = null;
      }

      if(titleView != null) {
         titleView.setText("");
      }

      // The cast expects fragment_info to contain a profile_card CardView; a null result here
      // throws on setOnClickListener.
      CardView card = (CardView)this.findCachedView(ViewIds.profile_card);
      InfoFragment fragment = this;
      card.setOnClickListener(clicked -> onCardClicked(fragment, clicked));
   }

   public Map<Integer, View> viewCache;
}
