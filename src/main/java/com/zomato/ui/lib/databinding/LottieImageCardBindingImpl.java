/*
 * Creates the Lottie image card binding from one root view. mapBindings places four views by id
 * into slots 1 to 4, and the root ConstraintLayout, found by its binding tag, into slot 0. The
 * private constructor casts them into the base fields. invalidateAll, hasPendingBindings and
 * executeBindings share the dirty flag, and since no variables exist, executing only resets it.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LottieImageCardBindingImpl extends LottieImageCardBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewIdMap.put(R.id.lottieAnimationBackground, 1);
        sViewIdMap.put(R.id.imageBackground, 2);
        // This id comes from a different R class. The map only needs its integer value to equal
        // the id of the view meant for slot 3.
        sViewIdMap.put(com.appsflyer.R.id.title, 3);
        sViewIdMap.put(R.id.subtitle, 4);
    }

    public LottieImageCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
    }

    // Receives the views mapped from the layout, indexed by their binding slot.
    private LottieImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes subtitle and slot 3 becomes title, matching the ids in sViewIdMap.
        super(bindingComponent, root, (ZRoundedImageView) bindings[2], (ZLottieAnimationView) bindings[1], (ZTextView) bindings[4], (ZTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
