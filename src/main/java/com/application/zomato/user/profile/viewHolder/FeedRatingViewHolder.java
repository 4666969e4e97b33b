/*
 * Binds FeedRatingItemRvData rows to a FeedRatingItemViewModel through data binding; all binding
 * behavior comes from BaseBindingViewHolder.
 */
package com.application.zomato.user.profile.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.application.zomato.user.profile.viewModel.FeedRatingItemViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedRatingViewHolder
        extends BaseBindingViewHolder<FeedRatingItemRvData, FeedRatingItemViewModel> {

    public static final int VIEW_TYPE = 0;

    /**
     * Hands the binding and view model to the base class unchanged.
     */
    public FeedRatingViewHolder(ViewDataBinding binding, FeedRatingItemViewModel viewModel) {
        super(binding, viewModel);
    }
}
