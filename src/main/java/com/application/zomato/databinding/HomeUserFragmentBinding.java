/*
 * Concrete binding for a layout with no variables. It maps the tagged views once, hands three of
 * them to the superclass, and keeps a one-bit dirty flag so the data-binding framework can
 * schedule and clear rebinds that have nothing to apply.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.BottomCroppedImageView;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class HomeUserFragmentBinding extends AbstractHomeUserFragmentBinding {
    /**
     * Maps each layout id to its slot in the mapBindings array; slot 0 is the root, which the
     * constructor casts to RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.blur_overlay, 2);
        sViewsWithIds.put(R.id.blur_image_view, 3);
        sViewsWithIds.put(R.id.coffee_tea_image_view, 4);
        sViewsWithIds.put(R.id.login_button, 5);
    }

    public HomeUserFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root plus the five ids registered in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor.
    private HomeUserFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // Slots 3, 2 and 5 go to the superclass in that order; a view of another type at any of
        // those ids throws ClassCastException here.
        super(bindingComponent, view, (BottomCroppedImageView) mapBindings[3], (FrameLayout) mapBindings[2], (ZUKButton) mapBindings[5]);
        // -1 marks every bit dirty until invalidateAll below narrows the flag to the single bit 1.
        this.mDirtyFlags = -1;
        ImageView imageView = (ImageView) mapBindings[4];
        FrameLayout frameLayout2 = (FrameLayout) mapBindings[1];
        ((RelativeLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, as no variables are bound; hasPendingBindings
            // then reports false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks this binding dirty.
        return false;
    }
}
