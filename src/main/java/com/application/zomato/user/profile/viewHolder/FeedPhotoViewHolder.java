/*
 * Binds FeedPhotoItemRvData rows to a FeedPhotoItemViewModel through data binding; all binding
 * behavior comes from BaseBindingViewHolder.
 */
package com.application.zomato.user.profile.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.viewModel.FeedPhotoItemViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedPhotoViewHolder
        extends BaseBindingViewHolder<FeedPhotoItemRvData, FeedPhotoItemViewModel> {

    public static final int VIEW_TYPE = 0;


    /**
     * Hands the binding and view model to the base class unchanged.
     */
    public FeedPhotoViewHolder(ViewDataBinding binding, FeedPhotoItemViewModel viewModel) {
        super(binding, viewModel);
    }
}
