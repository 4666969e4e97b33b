/*
 * Resolves this module's eleven data-binding layouts for the data-binding framework. getDataBinder
 * turns a layout resource id into a small code through layoutIdToCode, checks that the inflated
 * root's tag is exactly the expected "layout/<name>_0" string, and builds the matching binding
 * class. getLayoutId runs the other way, from such a tag string back to the resource id through
 * InnerLayoutIdLookup. collectDependencies names the mappers of other modules, and
 * convertBrIdToString maps binding-variable ids to names. Both tables must list the same eleven
 * layouts with matching tag strings, or a layout resolves in one direction only.
 */
package com.zomato.reviewsFeed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.reviewsFeed.databinding.ChooseRestaurantFragmentBindingImpl;
import com.zomato.reviewsFeed.databinding.FrameLayoutBindingImpl;
import com.zomato.reviewsFeed.databinding.ItemChooseRestaurantBindingImpl;
import com.zomato.reviewsFeed.databinding.RestaurantHeaderBinding;
import com.zomato.reviewsFeed.databinding.RestaurantMenuReviewsBinding;
import com.zomato.reviewsFeed.databinding.ReviewDisplayFragmentBinding;
import com.zomato.reviewsFeed.databinding.ReviewFooterBinding;
import com.zomato.reviewsFeed.databinding.ReviewTagSearchFragmentBinding;
import com.zomato.reviewsFeed.databinding.ShimmerLayoutBinding;
import com.zomato.reviewsFeed.databinding.ShimmerRestaurantReviewsTabBinding;
import com.zomato.reviewsFeed.databinding.ShimmerViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run from 1 to 11 and must stay distinct and above zero, because getDataBinder treats 0,
   * the value SparseIntArray.get returns for an absent key, as an unknown layout.
   */
  static final int LAYOUT_ACTIVITYCHOOSERESTAURANT = 1;

  static final int LAYOUT_ACTIVITYREVIEWDISPLAY = 2;

  static final int LAYOUT_ACTIVITYREVIEWS = 3;

  static final int LAYOUT_ITEMCHOOSERESTAURANT = 4;

  static final int LAYOUT_RESOBPBASEFRAGMENT = 5;

  static final int LAYOUT_REVIEWDISPLAYFRAGMENT = 6;

  static final int LAYOUT_REVIEWSEARCHFRAGMENT = 7;

  static final int LAYOUT_REVIEWTAGSEARCHLAYOUT = 8;

  static final int LAYOUT_SEARCHPAGEREVIEWTAG = 9;

  static final int LAYOUT_SHIMMERRESTAURANTPHOTOSTAB = 10;

  static final int LAYOUT_SHIMMERRESTAURANTREVIEWSTAB = 11;

  /**
   * Keyed by generated R.layout id and valued by the codes above; the initial capacity of 11
   * matches the entries put in the static block.
   */
  public static final SparseIntArray layoutIdToCode = new SparseIntArray(11);

  static {
    // Adding a layout means adding a constant, a put here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup.
    layoutIdToCode.put(R.layout.activity_choose_restaurant, LAYOUT_ACTIVITYCHOOSERESTAURANT);
    layoutIdToCode.put(R.layout.activity_review_display, LAYOUT_ACTIVITYREVIEWDISPLAY);
    layoutIdToCode.put(R.layout.activity_reviews, LAYOUT_ACTIVITYREVIEWS);
    layoutIdToCode.put(R.layout.item_choose_restaurant, LAYOUT_ITEMCHOOSERESTAURANT);
    layoutIdToCode.put(R.layout.res_obp_base_fragment, LAYOUT_RESOBPBASEFRAGMENT);
    layoutIdToCode.put(R.layout.review_display_fragment, LAYOUT_REVIEWDISPLAYFRAGMENT);
    layoutIdToCode.put(R.layout.review_search_fragment, LAYOUT_REVIEWSEARCHFRAGMENT);
    layoutIdToCode.put(R.layout.review_tag_search_layout, LAYOUT_REVIEWTAGSEARCHLAYOUT);
    layoutIdToCode.put(R.layout.search_page_review_tag, LAYOUT_SEARCHPAGEREVIEWTAG);
    layoutIdToCode.put(R.layout.shimmer_restaurant_photos_tab, LAYOUT_SHIMMERRESTAURANTPHOTOSTAB);
    layoutIdToCode.put(R.layout.shimmer_restaurant_reviews_tab, LAYOUT_SHIMMERRESTAURANTREVIEWSTAB);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, android.view.View view,
      int layoutId) {
    // For a layout from another module the lookup yields 0, so the whole block is skipped and null
    // is returned.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so untagged
      // views of other layouts do not throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this fails with
        // an unchecked exception instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one exact tag string. For example, R.layout.activity_reviews maps
      // to code 3, and its root must carry "layout/activity_reviews_0" to yield a
      // RestaurantMenuReviewsBinding; any other tag raises IllegalArgumentException naming the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSERESTAURANT: {
          if("layout/activity_choose_restaurant_0".equals(tag)) {
            return new ChooseRestaurantFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_restaurant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWDISPLAY: {
          if("layout/activity_review_display_0".equals(tag)) {
            return new FrameLayoutBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWS: {
          if("layout/activity_reviews_0".equals(tag)) {
            return new RestaurantMenuReviewsBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSERESTAURANT: {
          if("layout/item_choose_restaurant_0".equals(tag)) {
            return new ItemChooseRestaurantBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_restaurant is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOBPBASEFRAGMENT: {
          if("layout/res_obp_base_fragment_0".equals(tag)) {
            return new RestaurantHeaderBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for res_obp_base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWDISPLAYFRAGMENT: {
          if("layout/review_display_fragment_0".equals(tag)) {
            return new ReviewDisplayFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for review_display_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWSEARCHFRAGMENT: {
          if("layout/review_search_fragment_0".equals(tag)) {
            return new ReviewTagSearchFragmentBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for review_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWTAGSEARCHLAYOUT: {
          if("layout/review_tag_search_layout_0".equals(tag)) {
            return new ShimmerViewBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for review_tag_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHPAGEREVIEWTAG: {
          if("layout/search_page_review_tag_0".equals(tag)) {
            return new ReviewFooterBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for search_page_review_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERRESTAURANTPHOTOSTAB: {
          if("layout/shimmer_restaurant_photos_tab_0".equals(tag)) {
            return new ShimmerLayoutBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_restaurant_photos_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERRESTAURANTREVIEWSTAB: {
          if("layout/shimmer_restaurant_reviews_tab_0".equals(tag)) {
            return new ShimmerRestaurantReviewsTabBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_restaurant_reviews_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdToCode, since every known code either
    // returns or throws inside its case.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Handles layouts supplied as several root views; an empty array or a layout not in
    // layoutIdToCode gives null before any tag is read.
    if(views.length == 0 || layoutIdToCode.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked, and it must be present for a known layout.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No multi-root binding is built for any of the eleven layouts, so even a known layout with a
    // tagged first view yields null.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the value meaning no layout, without reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The stored Integer is unboxed only when present, and an unknown tag gives 0. For example,
    // "layout/review_display_fragment_0" returns R.layout.review_display_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 8 matches the eight mappers added below, and each call creates fresh
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
    result.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own static nested class, so its map is built the first time getLayoutId touches
   * it, not when DataBinderMapperImpl itself loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys must be spelled exactly like the tags tested in getDataBinder; a capacity of 11 matches
     * the entries below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_choose_restaurant_0", R.layout.activity_choose_restaurant);
      sKeys.put("layout/activity_review_display_0", R.layout.activity_review_display);
      sKeys.put("layout/activity_reviews_0", R.layout.activity_reviews);
      sKeys.put("layout/item_choose_restaurant_0", R.layout.item_choose_restaurant);
      sKeys.put("layout/res_obp_base_fragment_0", R.layout.res_obp_base_fragment);
      sKeys.put("layout/review_display_fragment_0", R.layout.review_display_fragment);
      sKeys.put("layout/review_search_fragment_0", R.layout.review_search_fragment);
      sKeys.put("layout/review_tag_search_layout_0", R.layout.review_tag_search_layout);
      sKeys.put("layout/search_page_review_tag_0", R.layout.search_page_review_tag);
      sKeys.put("layout/shimmer_restaurant_photos_tab_0", R.layout.shimmer_restaurant_photos_tab);
      sKeys.put("layout/shimmer_restaurant_reviews_tab_0", R.layout.shimmer_restaurant_reviews_tab);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, so every id except 0 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds a single entry, id 0 named "_all", and names no other ids.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
