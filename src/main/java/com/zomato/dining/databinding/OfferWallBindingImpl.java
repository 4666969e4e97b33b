/*
 * Concrete binding for the offer wall layout that locates its views once and holds no variables or
 * observed fields. The constructor fills a 15-slot array through mapBindings using sViewsWithIds,
 * hands the slots to OfferWallBinding in its parameter order, tags the root and schedules a first
 * rebind. mDirtyFlags tracks pending work: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;

public final class OfferWallBindingImpl extends OfferWallBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0, the root, has no entry. For
     * example, R.id.edit_text goes to slot 9, which the constructor casts to PromoEditText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolbarSubTitle, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_root, 6);
        // Slot 7 is located but not passed to the superclass, so no field exposes it.
        sViewsWithIds.put(R.id.scrollable_header, 7);
        sViewsWithIds.put(R.id.edit_text_container, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
        sViewsWithIds.put(R.id.promo_subtitle, 10);
        sViewsWithIds.put(R.id.rv_dining_offer, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.shimmerView, 13);
        sViewsWithIds.put(R.id.nitroOverlay, 14);
    }

    public OfferWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot in sViewsWithIds, so every listed view fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private OfferWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (com.zomato.ui.android.nitro.editText.PromoEditText) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.zomato.android.zcommons.overlay.BaseNitroOverlay) bindings[14]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView) bindings[11]
            , (android.view.View) bindings[12]
            , (com.zomato.ui.atomiclib.molecules.ShimmerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[2]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[3]
            );
        // Clears the root container's tag once the views are mapped; setRootTag then records this
        // binding on the root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work; 1 replaces the all-bits-set start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
