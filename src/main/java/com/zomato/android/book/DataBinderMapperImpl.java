/*
 * Maps this module's four data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local index 1–4 through layoutIds, and the view's root tag must then equal
 * "layout/<name>_0" before the matching binding is built. getLayoutId goes the other way, from a
 * tag to a layout id, and collectDependencies lists the other modules' mappers that can resolve
 * layouts this one does not know.
 */
package com.zomato.android.book;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.book.databinding.DiningPrefRecyclerBinding;
import com.zomato.android.book.databinding.NitroSummaryBinding;
import com.zomato.android.book.databinding.RateBookingBindingImpl;
import com.zomato.android.book.databinding.SeatedFlowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an unknown key, so indexes start at 1 and 0 means the layout
   * is not one of these four.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_rate_booking, 1);
    layoutIds.put(R.layout.activity_seated_flow, 2);
    layoutIds.put(R.layout.dining_pref_layout, 3);
    layoutIds.put(R.layout.nitro_booking_summary, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.dining_pref_layout gives 3 and leads to DiningPrefRecyclerBinding,
    // while an unknown layout gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_rate_booking_0".equals(tag)) {
            return new RateBookingBindingImpl(bindingComponent, view);
          }
          // A tag that does not match the expected string throws, and the message includes the tag
          // that was received.
          throw new IllegalArgumentException("The tag for activity_rate_booking is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_seated_flow_0".equals(tag)) {
            return new SeatedFlowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_seated_flow is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dining_pref_layout_0".equals(tag)) {
            return new DiningPrefRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dining_pref_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/nitro_booking_summary_0".equals(tag)) {
            return new NitroSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nitro_booking_summary is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup. Otherwise only the first view's tag is
    // checked, and every path that does not throw returns null.
    if(views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag missing from layoutTags give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    return result;
  }

  public static final class LayoutTags {
    /**
     * Keyed by the same "layout/<name>_0" strings that getDataBinder compares against.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

    static {
      android.support.v4.media.a.y(R.layout.activity_rate_booking, layoutTags, "layout/activity_rate_booking_0", R.layout.activity_seated_flow, "layout/activity_seated_flow_0", R.layout.dining_pref_layout, "layout/dining_pref_layout_0", R.layout.nitro_booking_summary, "layout/nitro_booking_summary_0");
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, mapped to "_all", so any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
