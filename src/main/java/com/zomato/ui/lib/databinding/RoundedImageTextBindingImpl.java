/*
 * Concrete binding for the rounded image and text item, built over an array of root views. All
 * five views are found through binding tags, handed to the base class and have those tags cleared.
 * With no variables, its dirty flag is 1 after invalidateAll and 0 after executeBindings, and no
 * view is ever changed.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;

public final class RoundedImageTextBindingImpl extends AbstractRoundedImageTextBinding {
    public long mDirtyFlags = -1;

    public RoundedImageTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] viewArr) {
        // Maps five slots across every root view in the array, with no included layouts and no
        // lookups by id.
        this(bindingComponent, viewArr, ViewDataBinding.mapBindings(bindingComponent, viewArr, 5, null, null));
    }

    // The views are mapped once and then handed to the base binding.
    private RoundedImageTextBindingImpl(DataBindingComponent bindingComponent, View[] viewArr, Object[] bindings) {
        // Slot 0 is the container, 1 the thumbnail, 2 the badge, 3 the subtitle and 4 the title,
        // which is why the indices appear out of order.
        super(bindingComponent, viewArr[0], (ZRoundedImageView) bindings[1], (FrameLayout) bindings[0], (StaticTextView) bindings[4], (StaticTextView) bindings[3], (ZRoundedImageView) bindings[2]);
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.badgeImage.setTag(null);
        // Tags each root in the array with this binding so it can be found from any of them.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
