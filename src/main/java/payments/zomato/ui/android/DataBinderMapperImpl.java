/*
 * Maps layout resources and view tags to data binding classes for the single layout
 * renameditem_header_layout_renamed. A layout id is first turned into a local id through
 * LAYOUT_IDS, then the view's tag picks the binding class. Layouts unknown here yield null, so the
 * data binding library can try the dependency mappers listed by collectDependencies. The string
 * lookups run both ways: tag to layout id, and BR id to name.
 */
package payments.zomato.ui.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import payments.zomato.ui.android.databinding.SectionHeaderRvBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for missing keys, so 0 means the layout is not handled here and
     * real local ids start at 1.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);
    static {
        LAYOUT_IDS.put(R.layout.renameditem_header_layout_renamed, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          // A layout recognised here must be inflated with its tag; a null tag throws.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
            if (localizedLayoutId == 1) {
                // Only the _0 tag variant is accepted; any other tag for this layout throws
                // IllegalArgumentException.
                if ("layout/renameditem_header_layout_renamed_0".equals(tag)) {
                    return new SectionHeaderRvBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for renameditem_header_layout_renamed is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                      int layoutId) {
        // The multi-view form checks the tag but returns null even for the known layout, so no
        // binding comes from this mapper for a view array.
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
        // Reverse of the tag check above: a known tag gives its layout resource id, and a null or
        // unknown tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/renameditem_header_layout_renamed_0", R.layout.renameditem_header_layout_renamed);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 maps to "_all"; any other id yields null from the SparseArray.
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
