/*
 * Binds a SpaceVM to one LinearLayout used as a spacer, setting its height, background color and
 * equal start and end padding. setViewModel observes the model in slot 0 and marks bit 1, and
 * invalidateAll marks bit 2. onFieldChange reacts only to field id 0, meaning the whole model
 * changed. executeBindings takes and clears the bits and derives the three values from the model's
 * itemData. It applies all of them together whenever either bit is set.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.SpaceVM;
import com.zomato.commons.helpers.ResourceUtils;

public final class SpaceItemBinding extends SpaceBinding {
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public SpaceItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot, holding the LinearLayout kept in mboundView0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    // Receives the views already resolved by mapBindings.
    private SpaceItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        SpaceVM spaceVM = (SpaceVM) object;
        // Any field id other than 0 returns false, so individual property changes on the model do
        // not trigger a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (699 != variableId) {
            return false;
        }
        setViewModel((SpaceVM) variable);
        return true;
    }

    @Override
    public final void setViewModel(SpaceVM spaceVM) {
        updateRegistration(0, spaceVM);
        this.viewModel = spaceVM;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpaceVM spaceVM = this.viewModel;
        int space = 0;
        long dirty = j & 3L;
        int backgroundColor;
        int horizontalPadding;
        if (dirty != 0L && spaceVM != null) {
            SpaceVM.Companion.ItemData itemData = spaceVM.itemData;
            // With a model but no itemData, the height falls back to the sushi_spacing_base
            // dimension in pixels; with no model at all, space stays 0.
            int itemSpace = itemData != null ? itemData.getSpace() : ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base);
            int padding = 0;
            SpaceVM.Companion.ItemData itemData2 = spaceVM.itemData;
            if (itemData2 != null) {
                Integer paddingValue = itemData2.getHorizontalPadding();
                if (paddingValue != null) {
                    padding = paddingValue;
                }
            }
            SpaceVM.Companion.ItemData itemData3 = spaceVM.itemData;
            Integer num;
            // A non-null backgroundColorResourceValue is used directly as the color. Otherwise
            // getBackgroundColor, or color_transparent when itemData is null, is resolved through
            // ResourceUtils.getColor. Example: a model with null itemData gets height
            // sushi_spacing_base, padding 0 and the resolved color_transparent.
            if (itemData3 != null && (num = itemData3.getBackgroundColorResourceValue()) != null) {
                backgroundColor = num;
            } else {
                SpaceVM.Companion.ItemData itemData4 = spaceVM.itemData;
                backgroundColor = ResourceUtils.getColor(itemData4 != null ? itemData4.getBackgroundColor() : R.color.color_transparent);
            }
            horizontalPadding = padding;
            space = itemSpace;
        } else {
            // No model gives 0 padding, height 0 and background 0, which ColorDrawable draws as
            // fully transparent.
            horizontalPadding = 0;
            backgroundColor = 0;
        }
        if (dirty != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.setHeight(space, this.mboundView0);
            // A new ColorDrawable is created on every pass, replacing whatever background the
            // layout had.
            this.mboundView0.setBackground(new ColorDrawable(backgroundColor));
            LinearLayout layout = this.mboundView0;
            float paddingPx = horizontalPadding;
            // The int padding is widened to float for the adapters, and start and end always
            // receive the same value.
            ViewBindingAdapter.setPaddingStart(layout, paddingPx);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, paddingPx);
        }
    }
}
