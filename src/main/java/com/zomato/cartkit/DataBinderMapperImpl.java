/*
 * Maps this module's two cart layouts to their data-binding classes. getDataBinder first turns a
 * layout resource id into a local constant through layoutIds. It then checks the view's tag
 * against the exact expected string before building the matching binding. getLayoutId goes the
 * other way, from tag to resource id, through LayoutTagMap. collectDependencies lists the mappers
 * of other modules alongside this one.
 */
package com.zomato.cartkit;

import android.support.v4.media.d;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.cartkit.databinding.BaseGenericCartFragmentBinding;
import com.zomato.cartkit.databinding.V2GenericCartFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BASEGENERICCARTFRAGMENT = 1;

  private static final int LAYOUT_V2FRAGMENTGENERICCART = 2;

  /**
   * SparseIntArray.get returns 0 for ids that are not in the map, and the binder methods read that
   * 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.base_generic_cart_fragment, LAYOUT_BASEGENERICCARTFRAGMENT);
    layoutIds.put(R.layout.v2_fragment_generic_cart, LAYOUT_V2FRAGMENTGENERICCART);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    result.add(new payments.zomato.paymentkit.DataBinderMapperImpl());
    result.add(new payments.zomato.ui.android.DataBinderMapperImpl());
    result.add(new payments.zomato.wallet.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the id is not one of this module's layouts, so the method returns null.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to a layout variant, so this throws instead of
        // returning a binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEGENERICCARTFRAGMENT: {
          // Only this exact tag string is accepted. Any other tag falls through to the
          // IllegalArgumentException below.
          if("layout/base_generic_cart_fragment_0".equals(tag)) {
            return new BaseGenericCartFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(d.i("The tag for base_generic_cart_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_V2FRAGMENTGENERICCART: {
          if("layout/v2_fragment_generic_cart_0".equals(tag)) {
            return new V2GenericCartFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(d.i("The tag for v2_fragment_generic_cart is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array has no first view to inspect, so it returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the presence of a tag is checked here, and every path returns null, so this mapper
    // never builds a binding from a view array.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag is missing from the map and returns 0, the same as a null tag, instead of
    // failing when the null Integer is unboxed.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/base_generic_cart_fragment_0", R.layout.base_generic_cart_fragment);
      tagToLayoutId.put("layout/v2_fragment_generic_cart_0", R.layout.v2_fragment_generic_cart);
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id returns null.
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
