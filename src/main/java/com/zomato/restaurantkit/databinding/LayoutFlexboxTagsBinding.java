/*
 * Fills a FlexboxLayout with one item per tag in a FlexboxTagsViewModel's tag data. setViewModel
 * or a whole-object change sets bit 1, and invalidateAll sets bit 2. On the next executeBindings,
 * either bit rebuilds a list of BaseInfoViewModel wrappers. That list is handed, with the item
 * layout id, to ViewModelBindings.bindItemViews on tagsLayout.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.BaseInfoViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.FlexboxTagsViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;

import java.util.ArrayList;

public final class LayoutFlexboxTagsBinding
extends FlexboxTagsBindingBase {
    /**
     * Bit 1 is a view model update and bit 2 is a full invalidation. -1 stands until the
     * constructor's invalidateAll sets 2.
     */
    public long mDirtyFlags = -1;

    public LayoutFlexboxTagsBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The FlexboxLayout root is the only mapped view, held in slot 0, and becomes tagsLayout.
        super(bindingComponent, view, (FlexboxLayout)ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.tagsLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static LayoutFlexboxTagsBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component and this layout's resource
        // id, then casts the result to this class.
        return (LayoutFlexboxTagsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_flexbox_tags);
    }

    @Override
    public final void setViewModel(FlexboxTagsViewModel flexboxTagsViewModel) {
        this.updateRegistration(0, flexboxTagsViewModel);
        this.viewModel = flexboxTagsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ArrayList<BaseInfoViewModel> list = null;
        FlexboxTagsViewModel flexboxTagsViewModel = this.viewModel;
        // Masking with 3 means either a new view model or a full invalidation rebuilds the tag
        // list.
        long l2 = l & 3;
        if (l2 != 0 && flexboxTagsViewModel != null) {
            // Builds a new list on every pass. Three tags produce three BaseInfoViewModel entries
            // in iteration order, and null tag data or a null tags iterable produce an empty list.
            list = new ArrayList<BaseInfoViewModel>();
            RestaurantTagsModel restaurantTagsModel = flexboxTagsViewModel.tagsData;
            if (restaurantTagsModel != null) {
                Iterable<RestaurantTagsModel.RestaurantTag> tags = restaurantTagsModel.tags;
                if (tags != null) {
                    for (RestaurantTagsModel.RestaurantTag restaurantTag : tags) {
                        list.add(new BaseInfoViewModel(restaurantTag));
                    }
                }
            }
        }
        if (l2 != 0) {
            // Receives null when there is no view model, and an empty list when the model has no
            // tags.
            ViewModelBindings.bindItemViews(this.tagsLayout, list, R.layout.layout_tag_event_listing);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        FlexboxTagsViewModel flexboxTagsViewModel = (FlexboxTagsViewModel)object;
        // Only whole-object notifications mark the tags dirty. Other property ids return false.
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        boolean bl = true;
        // 699 routes the generic variable setter to setViewModel. Other ids are rejected.
        if (699 == n) {
            this.setViewModel((FlexboxTagsViewModel)object);
            return bl;
        }
        return false;
    }
}
