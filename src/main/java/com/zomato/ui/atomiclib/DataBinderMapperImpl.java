/*
 * Turns an inflated root view into its binding by going from layout resource id to a small binding
 * type, then matching the view's tag against that layout's exact tag string. The reverse table
 * maps tags back to layout ids, and the dependency list adds the base-adapters mapper so the
 * framework resolves its layouts too.
 */
package com.zomato.ui.atomiclib;

import android.support.v4.media.d;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.databinding.ItemResImageGenericBinding;
import com.zomato.ui.atomiclib.databinding.ItemResZbuttonGenericBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their generated data bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Types start at 1 because SparseIntArray returns 0 for an unknown key, which the lookups
     * treat as not this module's layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.item_res_image_generic, 1);
        layoutIds.put(R.layout.item_res_zbutton_generic, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns one dependency, the base-adapters mapper, which the framework consults for
        // layouts this class does not know.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int bindingType = layoutIds.get(layoutId);
        // A view from another module's layout gives type 0, skips the tag checks and reaches the
        // null return below.
        if (bindingType > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (bindingType) {
                case 1:
                    // The tag must equal the layout's registered string exactly; any other tag is
                    // rejected with the received value in the message.
                    if ("layout/item_res_image_generic_0".equals(tag)) {
                        return new ItemResImageGenericBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_image_generic is invalid. Received: ", tag));
                case 2:
                    if ("layout/item_res_zbutton_generic_0".equals(tag)) {
                        return new ItemResZbuttonGenericBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_zbutton_generic is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Never builds a binding from several roots; it only requires a tag on the first view of a
        // known layout, and an empty array skips even that.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // Null and unregistered tags both map to 0.
        if (tag == null || (num = (Integer) LayoutTags.tagToLayout.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagToLayout = new HashMap(2);

        static {
            tagToLayout.put("layout/item_res_image_generic_0", Integer.valueOf(R.layout.item_res_image_generic));
            tagToLayout.put("layout/item_res_zbutton_generic_0", Integer.valueOf(R.layout.item_res_zbutton_generic));
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, returning "_all"; any other id gives null.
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
