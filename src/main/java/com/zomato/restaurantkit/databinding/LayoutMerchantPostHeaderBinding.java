/*
 * Binds a RestaurantHeaderViewModel to a header made of a Tag view and two text views. It fills
 * the title, description and tag from the model and shows the title only for verified models. Bit
 * 1 marks a new model, bit 2 a change on field 661, and bit 4 invalidateAll. executeBindings
 * refreshes text and tag under mask 5 and the title visibility under mask 7, so a change on field
 * 661 alone updates only the visibility.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantHeaderViewModel;
import com.zomato.ui.android.tags.Tag;

public final class LayoutMerchantPostHeaderBinding extends MerchantPostHeaderBinding {
    @NonNull
    public final Tag tag;
    public long dirtyFlags = -1L;

    public LayoutMerchantPostHeaderBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The mapped view array must exist before the superclass call, so it is built here and
        // passed to the private constructor, which hands two of its entries to the base class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private LayoutMerchantPostHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        super(bindingComponent, view, (NitroTextView) mapBindings[2], (NitroTextView) mapBindings[3]);
        ((LinearLayout) mapBindings[0]).setTag(null);
        Tag tagView = (Tag) mapBindings[1];
        this.tag = tagView;
        tagView.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(RestaurantHeaderViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        int titleVisibility;
        String title;
        String description;
        String subtitle;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RestaurantHeaderViewModel restaurantHeaderViewModel = this.viewModel;
        int ratingCount = 0;
        int commentCount = 0;
        if ((dirty & 7) != 0) {
            // A missing model counts as unverified, so the title is hidden (8, GONE).
            boolean isVerified = restaurantHeaderViewModel != null ? restaurantHeaderViewModel.isVerified() : false;
            if ((dirty & 7) != 0) {
                dirty |= isVerified ? 16 : 8;
            }
            // The title is only shown for verified entries.
            titleVisibility = isVerified ? 0 : 8;
        } else {
            titleVisibility = 0;
        }
        // Text and tag values are read only when bit 1 or 4 is set; with no model the strings stay
        // null and both counts stay 0.
        if ((dirty & 5) != 0 && restaurantHeaderViewModel != null) {
            title = restaurantHeaderViewModel.getTitle();
            commentCount = restaurantHeaderViewModel.getCommentCount();
            description = restaurantHeaderViewModel.getDescription();
            ratingCount = restaurantHeaderViewModel.getRatingCount();
            subtitle = restaurantHeaderViewModel.getSubtitle();
        } else {
            title = null;
            description = null;
            subtitle = null;
        }
        if ((5 & dirty) != 0) {
            // The tag's colour and text colour receive the rating count and the comment count as
            // plain ints.
            this.tag.setTagColor(ratingCount);
            this.tag.setTagTextColor(commentCount);
            this.tag.setTagText(subtitle);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirty & 7) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the registered model, is handled; field id 0 sets bit 1, id 661 sets
        // bit 2, and other ids return false.
        if (localFieldId != 0) {
            return false;
        }
        RestaurantHeaderViewModel restaurantHeaderViewModel = (RestaurantHeaderViewModel) obj;
        if (fieldId != 0) {
            if (fieldId != 661) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Accepts only variable id 699 and delegates to setViewModel, which registers the model
        // and marks bit 1.
        if (699 != variableId) {
            return false;
        }
        setViewModel((RestaurantHeaderViewModel) obj);
        return true;
    }
}
