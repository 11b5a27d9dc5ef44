/*
 * Turns a data-binding layout id and an inflated root view into the matching generated binding
 * object, and translates between layout tags, layout ids and binding-variable ids. getDataBinder
 * first maps the layout id to a local index 1 to 12 through layoutIdMap, then checks that the
 * view's tag is the expected "layout/<name>_0" string before constructing the binding; getLayoutId
 * performs the reverse lookup from tag to layout id. layoutIdMap, the switch cases and
 * TagLayoutMap must be kept in step: adding a layout means a new index, a new case and a new tag
 * entry.
 */
package pl.lorletix.y24.mobi.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.glide.DataBindingVariables;
import app.glide.LayoutIds;

import ui.binding.ActivityCouponBinding;
import ui.binding.ItemCouponBinding;
import ui.binding.StateItemBindingImpl;
import ui.binding.ItemNavigationActiveBinding;
import ui.binding.ButtonGroupBindingImpl;
import ui.binding.SeekBarBindingImpl;
import ui.binding.SwitchTextBindingImpl;
import ui.binding.SwitchBindingImpl;
import ui.binding.SwitchOnlyBindingImpl;
import ui.binding.PlanItemBindingImpl;
import ui.binding.VehicleHistoryItemBindingImpl;
import ui.binding.TitleBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by layout resource id and valued by the local index used in the switch statements;
   * indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which the callers
   * treat as a layout not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(12);

  static {
    // Twelve entries, matching the initial capacity; the indexes are purely local, so they need
    // not follow resource id order, only agree with the switch cases.
    layoutIdMap.put(LayoutIds.activity_coupon, 1);
    layoutIdMap.put(LayoutIds.item_coupon, 2);
    layoutIdMap.put(LayoutIds.item_navigation, 3);
    layoutIdMap.put(LayoutIds.item_navigation_active, 4);
    layoutIdMap.put(LayoutIds.item_settings_radio3, 5);
    layoutIdMap.put(LayoutIds.item_settings_slider, 6);
    layoutIdMap.put(LayoutIds.item_settings_switch_description, 7);
    layoutIdMap.put(LayoutIds.item_settings_switch_image, 8);
    layoutIdMap.put(LayoutIds.item_settings_switch_oneline, 9);
    layoutIdMap.put(LayoutIds.item_subscription_plan, 10);
    layoutIdMap.put(LayoutIds.item_vehicle_history, 11);
    layoutIdMap.put(LayoutIds.item_vehicle_history_footer, 12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Declares one dependency, the base-adapters mapper from the data-binding library; the list is
    // sized for exactly that entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, LayoutIds.item_coupon yields 2 and selects the ItemCouponBinding case; an
    // unlisted layout yields 0 and the method returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag throws, rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag; a view inflated from another layout but passed with
      // this layout id throws IllegalArgumentException naming the expected layout and the received
      // tag.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        // Binding class names need not match the layout name: item_navigation builds
        // StateItemBindingImpl and item_vehicle_history_footer builds TitleBindingImpl.
        case  3: {
          if("layout/item_navigation_0".equals(tag)) {
            return new StateItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_navigation_active_0".equals(tag)) {
            return new ItemNavigationActiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation_active is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_settings_radio3_0".equals(tag)) {
            return new ButtonGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_radio3 is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_settings_slider_0".equals(tag)) {
            return new SeekBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_slider is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_settings_switch_description_0".equals(tag)) {
            return new SwitchTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch_description is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/item_settings_switch_image_0".equals(tag)) {
            return new SwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch_image is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_settings_switch_oneline_0".equals(tag)) {
            return new SwitchOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch_oneline is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_subscription_plan_0".equals(tag)) {
            return new PlanItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_plan is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_vehicle_history_0".equals(tag)) {
            return new VehicleHistoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_history is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_vehicle_history_footer_0".equals(tag)) {
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_history_footer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap, since every mapped index either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root variant: null or empty input gives null, and the first view's tag is required for
    // a mapped layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every layout ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the same no-layout value that layoutIdMap yields
    // for a missing key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that InnerBrLookup does not list.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps binding-variable ids from DataBindingVariables back to their names and is built when
   * convertBrIdToString first touches it; six entries, matching the initial capacity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(DataBindingVariables._all, "_all");
      sKeys.put(DataBindingVariables.buttonGroupViewModel, "buttonGroupViewModel");
      sKeys.put(DataBindingVariables.coupon, "coupon");
      sKeys.put(DataBindingVariables.item, "item");
      sKeys.put(DataBindingVariables.seekBarViewModel, "seekBarViewModel");
      sKeys.put(DataBindingVariables.viewModel, "viewModel");
    }
  }

  /**
   * Nested holder, so this map is built only on the first call to getLayoutId().
   */
  private static class TagLayoutMap {

    /**
     * The tag strings are the same ones getDataBinder compares against, so an entry here and its
     * switch case must spell the tag identically.
     */
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(12);

    static {
      tagToLayoutId.put("layout/activity_coupon_0", LayoutIds.activity_coupon);
      tagToLayoutId.put("layout/item_coupon_0", LayoutIds.item_coupon);
      tagToLayoutId.put("layout/item_navigation_0", LayoutIds.item_navigation);
      tagToLayoutId.put("layout/item_navigation_active_0", LayoutIds.item_navigation_active);
      tagToLayoutId.put("layout/item_settings_radio3_0", LayoutIds.item_settings_radio3);
      tagToLayoutId.put("layout/item_settings_slider_0", LayoutIds.item_settings_slider);
      tagToLayoutId.put("layout/item_settings_switch_description_0", LayoutIds.item_settings_switch_description);
      tagToLayoutId.put("layout/item_settings_switch_image_0", LayoutIds.item_settings_switch_image);
      tagToLayoutId.put("layout/item_settings_switch_oneline_0", LayoutIds.item_settings_switch_oneline);
      tagToLayoutId.put("layout/item_subscription_plan_0", LayoutIds.item_subscription_plan);
      tagToLayoutId.put("layout/item_vehicle_history_0", LayoutIds.item_vehicle_history);
      tagToLayoutId.put("layout/item_vehicle_history_footer_0", LayoutIds.item_vehicle_history_footer);
    }
  }
}
