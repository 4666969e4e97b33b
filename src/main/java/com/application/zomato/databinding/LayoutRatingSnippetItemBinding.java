/*
 * Binds a RatingSnippetItem inside a FrameLayout to a RatingSnippetViewModel, passing the view
 * model's list of rating items to ViewModelBindings.setRatingItems. setViewModel stores the view
 * model without registering it for change notifications, so onFieldChange has nothing to handle. A
 * rebind comes only from setViewModel or invalidateAll.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData;
import com.application.zomato.red.nitro.unlockflow.viewModel.RatingSnippetViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;

import java.util.List;

public final class LayoutRatingSnippetItemBinding extends RatingSnippetBinding  {

    /**
     * Bit 1: view model set; bit 2: full invalidation.
     */
    public long mDirtyFlags;

    public LayoutRatingSnippetItemBinding(DataBindingComponent component, @NonNull View root) {
        // Two slots and no id map: slot 0 is the FrameLayout and slot 1 is the rating item handed
        // to the superclass.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private LayoutRatingSnippetItemBinding(DataBindingComponent component, View root, Object[] objArrMapBindings) {
        super(component, root, (RatingSnippetItem) objArrMapBindings[1]);
        this.mDirtyFlags = -1;
        ((FrameLayout) objArrMapBindings[0]).setTag(null);
        this.ratingItem.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 2 alone; mask 3 in executeBindings includes it, so a full refresh rebinds the
            // items.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.application.zomato.databinding.RatingSnippetBinding
    public final void setViewModel(RatingSnippetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 699 is the same id that setVariable maps to this method.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        if (699 != variableId) {
            return false;
        }
        setViewModel((RatingSnippetViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        RatingSnippetRvData ratingSnippetRvData;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RatingSnippetViewModel ratingSnippetViewModel = this.viewModel;
        List<RatingSnippetItemData> list = null;
        // The list stays null when the view model, its data or the data's items are null. For
        // example, after invalidateAll with no view model, j is 2, j & 3 is 2, and setRatingItems
        // receives null.
        if ((j & 3) != 0 && ratingSnippetViewModel != null && (ratingSnippetRvData = ratingSnippetViewModel.data) != null) {
            list = ratingSnippetRvData.items;
        }
        // Every bit in use falls under mask 3, so any pending state reaches the rating item.
        if ((j & 3) != 0) {
            ViewModelBindings.setRatingItems(this.ratingItem, list);
        }
    }
}
