/*
 * Binds the location-map layout: the constructor locates 38 views, hands them to the
 * LayoutLocationMapBinding base, and schedules a first bind pass. A LiveDataProvider set through
 * setVariable or setViewmodel supplies a LiveData of String, and its current value becomes the
 * text of poiTitlePinV2. The first pass also colors the two triangle views from resources.
 * mDirtyFlags is the state that every method shares: setters and change callbacks set bits under
 * the object lock, and executeBindings takes and clears them, then updates only the views whose
 * bits were set. Bit 0x1 means the LiveData changed, 0x2 that the view model was replaced, and 0x4
 * a full refresh.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.LiveDataProvider;

public class LayoutLocationMapBindingImpl extends LayoutLocationMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 4 to 37 are found by id, while slots
        // 0 to 3 have no entry here and are left to the tag lookup in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poi_title_container, 4);
        sViewsWithIds.put(R.id.map_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_close, 6);
        sViewsWithIds.put(R.id.toolbar_text, 7);
        sViewsWithIds.put(R.id.map_top_info, 8);
        sViewsWithIds.put(R.id.map_top_info_text, 9);
        sViewsWithIds.put(com.appsflyer.R.id.search_bar, 10);
        sViewsWithIds.put(R.id.my_location_v2, 11);
        sViewsWithIds.put(R.id.my_location_v2_icon_font, 12);
        sViewsWithIds.put(R.id.my_location_v2_text_view, 13);
        sViewsWithIds.put(R.id.search_bar_bottom, 14);
        sViewsWithIds.put(R.id.search_bar_icon_font, 15);
        sViewsWithIds.put(R.id.search_bar_bottom_text_view, 16);
        sViewsWithIds.put(R.id.my_location_v3, 17);
        sViewsWithIds.put(R.id.my_location_v3_icon_font, 18);
        sViewsWithIds.put(com.appsflyer.R.id.content, 19);
        sViewsWithIds.put(R.id.pin_map_pin, 20);
        sViewsWithIds.put(R.id.poi_layout_v2, 21);
        sViewsWithIds.put(R.id.guide_center_horizontal, 22);
        sViewsWithIds.put(R.id.pin_message_layout, 23);
        sViewsWithIds.put(R.id.barrier_start, 24);
        sViewsWithIds.put(R.id.barrier_end, 25);
        sViewsWithIds.put(R.id.pin_message_error_text_layout, 26);
        sViewsWithIds.put(R.id.pin_error_text, 27);
        sViewsWithIds.put(R.id.pin_message_text_layout, 28);
        sViewsWithIds.put(R.id.pin_title, 29);
        sViewsWithIds.put(R.id.pin_subtitle, 30);
        sViewsWithIds.put(R.id.gps_message_layout_v2, 31);
        sViewsWithIds.put(R.id.gps_message_text_layout_v2, 32);
        sViewsWithIds.put(R.id.gps_message_title_v2, 33);
        sViewsWithIds.put(R.id.gps_message_subtitle_v2, 34);
        sViewsWithIds.put(R.id.prompt_layout, 35);
        sViewsWithIds.put(R.id.prompt_title, 36);
        sViewsWithIds.put(R.id.prompt_subtitle, 37);
    }
    // holder for activated bindings
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 38-element array, one element for each view index used below, and the
     * private constructor casts each element to its view type.
     */
    public LayoutLocationMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private LayoutLocationMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as local field count reserves observer slot 0, which
        // updateLiveDataRegistration uses for the title LiveData; each cast must match the view
        // type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (com.zomato.ui.lib.atom.ripplePulse.RippleBackground) bindings[19]
            , (android.widget.LinearLayout) bindings[31]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[33]
            , (com.zomato.ui.lib.snippets.ZTriangle) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[12]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[18]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[27]
            , (com.zomato.ui.android.imageViews.ZImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[30]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[29]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[37]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[36]
            , (com.zomato.ui.atomiclib.molecules.VSearchBar) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[16]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[15]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[6]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[7]
            , (com.zomato.ui.lib.snippets.ZTriangle) bindings[2]
            );
        // Clears the tags that mapBindings used to find the four bound views, then tags the root
        // with this binding so a later bind on the same root can find it.
        this.gpsTriangleViewV2.setTag(null);
        this.mapContainer.setTag(null);
        this.poiTitlePinV2.setTag(null);
        this.triangleView.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first bind pass sets the colors and the title even before a
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them: 0x4 alone is enough, because every check
        // in executeBindings includes that bit.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-refresh bit present before any variable has
            // been set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 702 is accepted; for any other id the value is ignored and false tells
        // the caller this layout does not take it.
        if (702 == variableId) {
            setViewmodel((LiveDataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable LiveDataProvider Viewmodel) {
        // No observer is registered for the view model itself, so only replacing it or a change in
        // its title LiveData triggers a rebind; the 702 notification tells property listeners that
        // the variable changed.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; callbacks for any other slot report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPoiTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPoiTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPoiTitle, int fieldId) {
        // Only a field id of 0 marks the title dirty; returning true makes the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and is picked up by the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPoiTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPoiTitle = null;
        com.library.zomato.ordering.order.address.v2.viewmodels.LiveDataProvider viewmodel = mViewmodel;

        // Any of the three bits re-reads the LiveData: a new view model may hand back a different
        // LiveData, and a full refresh must rebuild the registration.
        if ((dirtyFlags & 0x7L) != 0) {



            // Whatever getLiveData returns is what gets observed and shown; with no view model it
            // stays null.
            if (viewmodel != null) {
                // read viewmodel.poiTitle
                viewmodelPoiTitle = (androidx.lifecycle.LiveData) viewmodel.getLiveData();
            }
            // Moves observer slot 0 to the current LiveData and drops the old one; passing null
            // only stops observing. Updates arrive only while a lifecycle owner is set on this
            // binding.
            updateLiveDataRegistration(0, viewmodelPoiTitle);


            // A null LiveData or an unset value leaves the title null, and that null is what
            // reaches setText.
            if (viewmodelPoiTitle != null) {
                // read viewmodel.poiTitle.getValue()
                viewmodelPoiTitleGetValue = viewmodelPoiTitle.getValue();
            }
        }
        // The colors depend only on resources, so they are applied on a full refresh alone, which
        // normally happens once after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.gpsTriangleViewV2.setColor(getColorFromResource(this.gpsTriangleViewV2, R.color.map_gps_color));
            this.triangleView.setColor(getColorFromResource(this.triangleView, R.color.map_pin_color));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a LiveData change sets only 0x1; 0x1 & 0x7 is non-zero, so the text is
            // updated, while 0x1 & 0x4 is 0 and the color block is skipped.
            this.poiTitlePinV2.setText(viewmodelPoiTitleGetValue);
        }
    }
}
