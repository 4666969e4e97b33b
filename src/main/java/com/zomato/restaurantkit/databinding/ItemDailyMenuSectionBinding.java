/*
 * Concrete binding for a daily menu section row that shows a title, a price and a description from
 * a DailyMenuSectionViewModel's data. setDailyMenuViewModel stores and observes the model,
 * onFieldChange maps its change events onto dirty bits, and executeBindings turns those bits into
 * text and visibility updates. Bit 1 is a model replacement or whole-model change, 2 is field 403,
 * 4 is field 144 and 8 is a full invalidation.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemDailyMenuSectionBinding extends DailyMenuSectionBinding {
    public long dirtyFlags;
    @NonNull
    public final ZTextView descriptionView;

    public ItemDailyMenuSectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views: index 0 is the root ConstraintLayout, 1 the title, 2 the
        // price and 3 the description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemDailyMenuSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the price view first, so bindings[2] is passed before
        // bindings[1].
        super(bindingComponent, root, (ZTextView) bindings[2], (ZTextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.descriptionView = (ZTextView) bindings[3];
        this.descriptionView.setTag((Object) null);
        this.priceView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setDailyMenuViewModel(@Nullable DailyMenuSectionViewModel dailyMenuSectionViewModel) {
        // Registering the model in slot 0 routes its change events to onFieldChange.
        updateRegistration(0, dailyMenuSectionViewModel);
        super.viewModel = dailyMenuSectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DailyMenuSectionViewModel viewModel = this.viewModel;
        String priceText = null;
        String title;
        String description;
        int priceViewVisibility;
        int visibility;
        // Mask 15 covers every dirty bit; with none set, nothing below is applied.
        if ((flags & 15) != 0) {
            // Mask 9 = 1|8, so the three texts change only with the model or on invalidation. A
            // model whose data is still null gives no texts.
            if ((flags & 9) != 0 && viewModel != null && viewModel.data != null) {
                priceText = viewModel.data.getPriceText();
                title = viewModel.data.getTitle();
                description = viewModel.data.getDescription();
            } else {
                title = null;
                description = null;
            }
            // Mask 11 = 1|2|8: the price view's visibility is recomputed on a model replacement, a
            // field 403 change or invalidation. Example: price text "" gives hasPrice false and
            // visibility 8 (GONE); "250" gives 0 (VISIBLE).
            long priceFlags = flags & 11;
            if (priceFlags != 0) {
                boolean hasPrice;
                if (viewModel != null && viewModel.data != null) {
                    hasPrice = !TextUtils.isEmpty(viewModel.data.getPriceText());
                } else {
                    hasPrice = false;
                }
                if (priceFlags != 0) {
                    flags |= hasPrice ? 128 : 64;
                }
                priceViewVisibility = hasPrice ? 0 : 8;
            } else {
                priceViewVisibility = 0;
            }
            // Mask 13 = 1|4|8: description visibility follows field 144 the same way and is 8 when
            // the model, its data or the description is null or empty.
            long descriptionFlags = flags & 13;
            if (descriptionFlags != 0) {
                boolean hasDescription;
                if (viewModel != null && viewModel.data != null) {
                    hasDescription = !TextUtils.isEmpty(viewModel.data.getDescription());
                } else {
                    hasDescription = false;
                }
                if (descriptionFlags != 0) {
                    flags |= hasDescription ? 32 : 16;
                }
                visibility = hasDescription ? 0 : 8;
            } else {
                visibility = 0;
            }
        } else {
            title = null;
            description = null;
            priceViewVisibility = 0;
            visibility = 0;
        }
        // With bit 2 alone, priceText stays null but this block is skipped, so the price view
        // keeps its old text and only its visibility changes.
        if ((9 & flags) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((flags & 13) != 0) {
            this.descriptionView.setVisibility(visibility);
        }
        if ((flags & 11) != 0) {
            this.priceView.setVisibility(priceViewVisibility);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes the 9, 11, 13 and 15 masks, so a full invalidation rewrites all
            // three texts and both visibilities.
            this.dirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        DailyMenuSectionViewModel dailyMenuSectionViewModel = (DailyMenuSectionViewModel) object;
        // Field id 0 marks bit 1, 403 marks bit 2 and 144 marks bit 4. Any other id returns false,
        // so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 403) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 144) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 129 is the only one accepted. It goes through setDailyMenuViewModel, so both
        // entry points register and store the model the same way.
        if (129 != variableId) {
            return false;
        }
        setDailyMenuViewModel((DailyMenuSectionViewModel) variable);
        return true;
    }
}
