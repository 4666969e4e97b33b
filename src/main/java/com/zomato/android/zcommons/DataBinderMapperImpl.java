/*
 * Resolves six layouts of this module to their generated binding classes for the data binding
 * runtime, and names three other mappers to consult for every other layout.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small local code that getDataBinder
 * switches on. The root view's tag must then match the expected layout tag string exactly, or the
 * call throws. LayoutTagMap holds the reverse direction, from tag string to R.layout id, for
 * getLayoutId. InnerBrLookup supplies the single binding-variable name this mapper knows.
 */
package com.zomato.android.zcommons;

import android.support.v4.media.a;
import android.support.v4.media.d;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and both
     * getDataBinder overloads treat 0 as "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYSCRATCHCARDDETAILED = 1;
    private static final int LAYOUT_CUSTOMALERTDIALOGLAYOUT = 2;
    private static final int LAYOUT_FRAGMENTHOMELISTGENERICHEADER = 3;
    private static final int LAYOUT_FRAGMENTLAZYVIEWSTUB = 4;
    private static final int LAYOUT_FRAGMENTREFERRALSCRATCHCARD = 5;
    private static final int LAYOUT_FRAGMENTSTORYTYPE4 = 6;
    /**
     * Keyed by R.layout id and valued by the local codes above; filled once when the class loads,
     * with capacity 6 for the six layouts.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scratch_card_detailed, LAYOUT_ACTIVITYSCRATCHCARDDETAILED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_alert_dialog_layout, LAYOUT_CUSTOMALERTDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list_generic_header, LAYOUT_FRAGMENTHOMELISTGENERICHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lazy_view_stub, LAYOUT_FRAGMENTLAZYVIEWSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_scratchcard, LAYOUT_FRAGMENTREFERRALSCRATCHCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_type_4, LAYOUT_FRAGMENTSTORYTYPE4);
    }

    /**
     * Builds a new list on every call that names the base adapters mapper and the atomiclib and ui
     * lib mappers, so layouts owned by those modules resolve through them rather than here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: layoutId R.layout.custom_alert_dialog_layout maps to code 2, the view tag must
     * equal "layout/custom_alert_dialog_layout_0", and an AlertDialogBindingImpl is built on that
     * view. An id not in the table maps to 0 and the method returns null, so the runtime can try
     * another mapper.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout, a root view without a tag fails with RuntimeException before any
            // tag text is compared; the view itself must be non-null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSCRATCHCARDDETAILED: {
                    // equals is called on the literal, so a non-String tag or a tag with any other
                    // text falls through to the IllegalArgumentException below; each case either
                    // returns a binding or throws.
                    if ("layout/activity_scratch_card_detailed_0".equals(tag)) {
                        return new com.zomato.android.zcommons.databinding.ScratchCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for activity_scratch_card_detailed is invalid. Received: ", tag));
                }
                case  LAYOUT_CUSTOMALERTDIALOGLAYOUT: {
                    if ("layout/custom_alert_dialog_layout_0".equals(tag)) {
                        return new com.zomato.android.zcommons.databinding.AlertDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for custom_alert_dialog_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTHOMELISTGENERICHEADER: {
                    if ("layout/fragment_home_list_generic_header_0".equals(tag)) {
                        return new com.zomato.android.zcommons.databinding.ListPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for fragment_home_list_generic_header is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTLAZYVIEWSTUB: {
                    if ("layout/fragment_lazy_view_stub_0".equals(tag)) {
                        return new com.zomato.android.zcommons.databinding.ViewStubHolderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for fragment_lazy_view_stub is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTREFERRALSCRATCHCARD: {
                    if ("layout/fragment_referral_scratchcard_0".equals(tag)) {
                        return new com.zomato.android.zcommons.databinding.ReferralScratchCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for fragment_referral_scratchcard is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSTORYTYPE4: {
                    if ("layout/fragment_story_type_4_0".equals(tag)) {
                        return new com.zomato.android.zcommons.databinding.StoryType4BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for fragment_story_type_4 is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    /**
     * Handles bindings whose root is several views, but none of the six layouts are built here. An
     * empty array or an unknown id returns null. A known id only checks that the first view
     * carries a tag, throws if it does not, and otherwise still returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: a null or unrecognised tag yields 0, the same
     * "not found" value the local lookups use. Example: "layout/fragment_story_type_4_0" yields
     * R.layout.fragment_story_type_4.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        // The null check comes before returning because unboxing a missing map entry would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * As a separate nested class it is initialised on first use of tagToLayoutId, not when the
     * outer class loads. Its tag strings must match the literals in getDataBinder exactly;
     * changing one place without the other breaks either the lookup or the tag check.
     */
    public static final class LayoutTagMap {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

        static {
            a.y(R.layout.activity_scratch_card_detailed, tagToLayoutId, "layout/activity_scratch_card_detailed_0", R.layout.custom_alert_dialog_layout, "layout/custom_alert_dialog_layout_0", R.layout.fragment_home_list_generic_header, "layout/fragment_home_list_generic_header_0", R.layout.fragment_lazy_view_stub, "layout/fragment_lazy_view_stub_0");
            // These two puts map the referral scratch card and story type 4 tags, spelled exactly
            // as getDataBinder checks them, to their R.layout ids.
            tagToLayoutId.put("layout/fragment_referral_scratchcard_0", R.layout.fragment_referral_scratchcard);
            tagToLayoutId.put("layout/fragment_story_type_4_0", R.layout.fragment_story_type_4);
        }
    }

    /**
     * Only id 0 has a name, "_all"; any other id returns null because SparseArray.get returns null
     * for a missing key.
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
