/*
 * Binds a MenuSectionHeaderViewModel to one title text view, setting its text from the model's
 * data title and hiding the view when that title is missing. setViewModel marks bit 1,
 * onFieldChange marks bit 2 or 4, and invalidateAll marks bit 8. executeBindings refreshes the
 * text when bit 1, 2 or 8 is set (mask 11). It refreshes the visibility when bit 1, 4 or 8 is set
 * (mask 13).
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;

public final class ItemResMenuSectionHeaderBinding extends MenuSectionHeaderBinding {
    /**
     * Becomes 8 once the constructor calls invalidateAll, so the first bind sets both text and
     * visibility.
     */
    public long dirtyFlags;

    public ItemResMenuSectionHeaderBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The single mapped view is handed to the base class, which stores it as titleView.
        super(bindingComponent, view, (NitroTextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(MenuSectionHeaderViewModel menuSectionHeaderViewModel) {
        updateRegistration(0, menuSectionHeaderViewModel);
        this.viewModel = menuSectionHeaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuSectionHeaderViewModel menuSectionHeaderViewModel = this.viewModel;
        String title = null;
        int visibility = 0;
        if ((dirty & 15) != 0) {
            // A null model or null data leaves the title null, which clears the text.
            if ((dirty & 11) != 0 && menuSectionHeaderViewModel != null && menuSectionHeaderViewModel.data != null) {
                title = menuSectionHeaderViewModel.data.getTitle();
            }
            if ((dirty & 13) != 0) {
                MenuSectionHeaderData headerData;
                // Visibility is GONE (8) when the model, its data or its title is null or empty,
                // otherwise VISIBLE (0); for example, a title of "" hides the view.
                boolean hasTitle = menuSectionHeaderViewModel != null && (headerData = menuSectionHeaderViewModel.data) != null && !TextUtils.isEmpty(headerData.getTitle());
                dirty |= hasTitle ? 32 : 16;
                if (!hasTitle) {
                    visibility = 8;
                }
            }
        }
        if ((dirty & 11) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirty & 13) != 0) {
            this.titleView.setVisibility(visibility);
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        MenuSectionHeaderViewModel menuSectionHeaderViewModel = (MenuSectionHeaderViewModel) obj;
        if (fieldId != 0) {
            // Field 652 refreshes only the text and field 703 only the visibility, even though
            // both outputs read the same title.
            if (fieldId != 652) {
                if (fieldId != 703) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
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
        // Only variable id 699 is accepted. It goes through setViewModel, so registration and
        // dirty marking happen in one place.
        if (699 != variableId) {
            return false;
        }
        setViewModel((MenuSectionHeaderViewModel) obj);
        return true;
    }
}
