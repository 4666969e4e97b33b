/*
 * Resolves a data-binding class for five payment layouts. getDataBinder turns a layout resource id
 * into a local index through LAYOUT_IDS, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId does the reverse lookup,
 * from tag to resource id, through InnerLayoutIdLookup. Layout ids not in the table give null or
 * 0, and collectDependencies lists five further mappers to consult.
 */
package payments.zomato.paymentkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import payments.zomato.paymentkit.databinding.AdcbTouchPointsBinding;
import payments.zomato.paymentkit.databinding.BanksFragmentBindingImpl;
import payments.zomato.paymentkit.databinding.CardCvvViewBinding;
import payments.zomato.paymentkit.databinding.PaymentMethodsFragmentBindingImpl;
import payments.zomato.paymentkit.databinding.TopUpPaymentMethodBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to an index from 1 to 5 used by the switch below.
   * SparseIntArray.get returns 0 for an unknown id, which the > 0 checks treat as "not handled
   * here". For example, payments_card_cvv_fragment maps to 5, which builds CardCvvViewBinding.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

  static {
    LAYOUT_IDS.put(com.application.zomato.R.layout.payments_activity_bank_options, 1);
    LAYOUT_IDS.put(com.application.zomato.R.layout.payments_activity_payment_options, 2);
    LAYOUT_IDS.put(com.application.zomato.R.layout.payments_activity_top_up_wallet, 3);
    LAYOUT_IDS.put(com.application.zomato.R.layout.payments_adcb_touchpoints_activity, 4);
    LAYOUT_IDS.put(com.application.zomato.R.layout.payments_card_cvv_fragment, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Order is the insertion order below, starting with the base adapters mapper.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(5);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    mappers.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    mappers.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    mappers.add(new payments.zomato.ui.android.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout id missing from LAYOUT_IDS this is 0, so the block is skipped and null is
    // returned.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the "_0" suffix. A different tag throws an
          // IllegalArgumentException naming the layout, instead of falling through to null.
          if ("layout/payments_activity_bank_options_0".equals(tag)) {
            return new BanksFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_activity_bank_options is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/payments_activity_payment_options_0".equals(tag)) {
            return new PaymentMethodsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_activity_payment_options is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/payments_activity_top_up_wallet_0".equals(tag)) {
            return new TopUpPaymentMethodBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_activity_top_up_wallet is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/payments_adcb_touchpoints_activity_0".equals(tag)) {
            return new AdcbTouchPointsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_adcb_touchpoints_activity is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/payments_card_cvv_fragment_0".equals(tag)) {
            return new CardCvvViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_card_cvv_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For the multi-view case, an empty array returns null. For a known layout, only the first
   * view's tag is checked for null, and the method then returns null for every layout in the
   * table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: for example, "layout/payments_card_cvv_fragment_0" yields the cvv fragment's
    // resource id, and any tag not among the five keys yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/payments_activity_bank_options_0", com.application.zomato.R.layout.payments_activity_bank_options);
      sKeys.put("layout/payments_activity_payment_options_0", com.application.zomato.R.layout.payments_activity_payment_options);
      sKeys.put("layout/payments_activity_top_up_wallet_0", com.application.zomato.R.layout.payments_activity_top_up_wallet);
      sKeys.put("layout/payments_adcb_touchpoints_activity_0", com.application.zomato.R.layout.payments_adcb_touchpoints_activity);
      sKeys.put("layout/payments_card_cvv_fragment_0", com.application.zomato.R.layout.payments_card_cvv_fragment);
    }
  }

    /**
     * Only id 0 is registered, so 0 gives "_all" and SparseArray.get returns null for any other
     * id.
     */
    @Override
    public String convertBrIdToString(int localId) {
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
