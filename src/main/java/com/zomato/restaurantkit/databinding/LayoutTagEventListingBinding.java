/*
 * Binds one restaurant tag's name, rank-based color and end margin onto a single ZTag that is also
 * the root view. The view model arrives as variable 129 and is handled inline in setVariable: it
 * is registered as local field 0, stored, marked with bit 1 and rebound. executeBindings applies
 * all three values together whenever bit 1 or the invalidation bit 2 is set.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.BaseInfoViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTag;

public final class LayoutTagEventListingBinding extends ViewModelHolderBinding {
    
    @NonNull
    public final ZTag tagView;
    public long dirtyFlags = -1L;

    public LayoutTagEventListingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // One slot: the ZTag itself is the root.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.tagView = (ZTag) bindings[0];
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseInfoViewModel vm = viewModel;
        String tagName = null;
        int tagMarginEnd = 0;
        int tagRank = 0;
        Integer rankInt = null;

        // A null view model or null tag data gives no text, margin 0 and rank 0.
        if ((dirtyFlags & 3L) != 0L) {
            if (vm != null) {
                // The margin is the sushi_spacing_macro dimension in pixels, the same for every
                // tag.
                tagMarginEnd = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro);
                RestaurantTagsModel.RestaurantTag tagData = vm.data;
                tagName = tagData != null ? tagData.name : null;
                rankInt = tagData != null ? tagData.rank : null;
            }
            // safeUnbox turns a null rank into 0, so setTagColor always receives an int.
            tagRank = ViewDataBinding.safeUnbox(rankInt);
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewModelBindings.setMarginEnd(tagMarginEnd, this.tagView);
            this.tagView.setTagColor(tagRank);
            TextViewBindingAdapter.setText(this.tagView, tagName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 passes mask 3, so a full invalidation reapplies margin, color and text.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int callbackId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                        (com.zomato.restaurantkit.newRestaurant.v14respage.vm.BaseInfoViewModel) object,
                        callbackId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(
            com.zomato.restaurantkit.newRestaurant.v14respage.vm.BaseInfoViewModel viewModel, int fieldId) {
        // Only a whole-object change (field 0) is tracked.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (129 == variableId) {
            BaseInfoViewModel viewModel = (BaseInfoViewModel) variable;
            // updateRegistration drops the observer on the previous view model before the new one
            // is stored; the bit and rebind match what onChangeViewModel does.
            updateRegistration(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
