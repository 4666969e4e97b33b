/*
 * Maps the five dining layouts to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a small code through layoutCodes, checks that the
 * root view carries the matching "layout/<name>_0" tag and builds that layout's binding.
 * getLayoutId runs the reverse lookup from tag to layout id through LayoutTagLookup.
 * collectDependencies names the mappers of other modules that the library also consults. The tag
 * strings in getDataBinder and LayoutTagLookup must stay identical for both directions to agree.
 */
package com.zomato.dining;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.dining.databinding.OfferWallBindingImpl;
import com.zomato.dining.databinding.PgFailureBinding;
import com.zomato.dining.databinding.RespageBindingImpl;
import com.zomato.dining.databinding.TrBookingBindingImpl;
import com.zomato.dining.databinding.ZomatoPayCartBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the codes 1 to 5 used by the switch in
   * getDataBinder; code 0 is left free because SparseIntArray.get returns 0 for a missing key.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(5);

  static {
    layoutCodes.put(com.application.zomato.R.layout.fragment_dining_offer_wall_sdk, 1);
    layoutCodes.put(com.application.zomato.R.layout.fragment_respage_v2, 2);
    layoutCodes.put(com.application.zomato.R.layout.fragment_tr_booking_sdk, 3);
    layoutCodes.put(com.application.zomato.R.layout.fragment_zomato_pay_v3_cart_sdk, 4);
    layoutCodes.put(com.application.zomato.R.layout.layout_pg_failure_sdk, 5);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 15 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.book.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.cartkit.DataBinderMapperImpl());
    result.add(new com.zomato.consumerkit.DataBinderMapperImpl());
    result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
    result.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
    result.add(new com.zomato.reviewsFeed.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    result.add(new payments.zomato.paymentkit.DataBinderMapperImpl());
    result.add(new payments.zomato.ui.android.DataBinderMapperImpl());
    result.add(new payments.zomato.wallet.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown layouts read as 0 and fall through to return null. For example, fragment_respage_v2
    // reads 2 and needs the tag "layout/fragment_respage_v2_0" to yield a RespageBindingImpl.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is treated as an error rather than as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_dining_offer_wall_sdk_0".equals(tag)) {
            return new OfferWallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dining_offer_wall_sdk is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_respage_v2_0".equals(tag)) {
            return new RespageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_respage_v2 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_tr_booking_sdk_0".equals(tag)) {
            return new TrBookingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tr_booking_sdk is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_zomato_pay_v3_cart_sdk_0".equals(tag)) {
            return new ZomatoPayCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zomato_pay_v3_cart_sdk is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_pg_failure_sdk_0".equals(tag)) {
            return new PgFailureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pg_failure_sdk is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A known layout whose first view has no tag throws; every other path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag with no entry both give 0, so callers receive 0 for any unrecognised
    // tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
    // The null check comes before unboxing, which would otherwise throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutTagLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, and values are the layout resource
     * ids; capacity 5 matches the five entries.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);

    static {
      layoutTags.put("layout/fragment_dining_offer_wall_sdk_0", com.application.zomato.R.layout.fragment_dining_offer_wall_sdk);
      layoutTags.put("layout/fragment_respage_v2_0", com.application.zomato.R.layout.fragment_respage_v2);
      layoutTags.put("layout/fragment_tr_booking_sdk_0", com.application.zomato.R.layout.fragment_tr_booking_sdk);
      layoutTags.put("layout/fragment_zomato_pay_v3_cart_sdk_0", com.application.zomato.R.layout.fragment_zomato_pay_v3_cart_sdk);
      layoutTags.put("layout/layout_pg_failure_sdk_0", com.application.zomato.R.layout.layout_pg_failure_sdk);
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, which is the only key and maps to
        // "_all".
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
