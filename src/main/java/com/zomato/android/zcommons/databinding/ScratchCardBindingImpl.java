/*
 * Finds every scratch-card view in the inflated hierarchy through sViewsWithIds and hands each
 * one, cast to its type, to ScratchCardBinding. No variables or expressions are bound. As a
 * result, invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single
 * pending bit.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;

public final class ScratchCardBindingImpl extends ScratchCardBinding  {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root, so the array size passed
     * to mapBindings must be one more than the highest slot, here 25 + 1 = 26.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number is the array index the private constructor reads. For example,
        // R.id.cardView goes to slot 4, which becomes cardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTop, 1);
        sViewsWithIds.put(R.id.subtitleTop, 2);
        sViewsWithIds.put(R.id.subtitle2Top, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.bottomBarier, 5);
        sViewsWithIds.put(R.id.topBarrier, 6);
        sViewsWithIds.put(R.id.scratchCardSnippet, 7);
        sViewsWithIds.put(R.id.scratchview, 8);
        sViewsWithIds.put(R.id.overlay_container, 9);
        sViewsWithIds.put(R.id.overlayImage, 10);
        sViewsWithIds.put(R.id.overlayTitle, 11);
        sViewsWithIds.put(R.id.overlayTitle2, 12);
        sViewsWithIds.put(R.id.tv_shimmer, 13);
        sViewsWithIds.put(R.id.lottieAnimationView, 14);
        sViewsWithIds.put(com.appsflyer.R.id.title, 15);
        sViewsWithIds.put(R.id.subtitle, 16);
        sViewsWithIds.put(R.id.subtitle2, 17);
        sViewsWithIds.put(R.id.button, 18);
        sViewsWithIds.put(R.id.closeButton, 19);
        sViewsWithIds.put(R.id.closeButtonTop, 20);
        sViewsWithIds.put(R.id.bottom_card_view, 21);
        sViewsWithIds.put(R.id.bottom_card_rv, 22);
        sViewsWithIds.put(R.id.nitroOverlay, 23);
        sViewsWithIds.put(R.id.overlay, 24);
        sViewsWithIds.put(R.id.center_image, 25);
    }

    public ScratchCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 must stay in step with the highest slot index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private ScratchCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the super constructor's parameter order, not slot order: bindings[22]
        // becomes bottomCardRv, and bindings[0], the root, becomes rootLayout. A slot holding a
        // view of another type throws ClassCastException here, during construction.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[19]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zomato.ui.atomiclib.animation.ZLottieAnimationView) bindings[14]
            , (com.zomato.android.zcommons.overlay.BaseNitroOverlay) bindings[23]
            , (android.widget.FrameLayout) bindings[9]
            , (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[10]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[11]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zomato.ui.lib.atom.ZScratchViewV2) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[16]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[17]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[15]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[25]
            );
        // Only the root's tag is cleared, since it is the one view not located by id through
        // sViewsWithIds.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 in place of the all-ones initializer, so exactly one pass is
        // pending after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The answer is true from construction or invalidateAll until the next executeBindings zeroes
     * the flags, and the read happens under the same lock as the writes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is registered for observation, so no field change can mark work.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass has no views to update, so clearing the flags is its whole effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
