/*
 * Binds UserJourneyBlogItemRvData rows to a BlogItemViewModel through data binding; all binding
 * behavior comes from BaseBindingViewHolder.
 */
package com.application.zomato.user.profile.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.application.zomato.user.profile.viewModel.BlogItemViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class BlogItemViewHolder
        extends BaseBindingViewHolder<UserJourneyBlogItemRvData, BlogItemViewModel> {

    public static final int VIEW_TYPE = 0;

    /**
     * Hands the binding and view model to the base class unchanged.
     */
    public BlogItemViewHolder(ViewDataBinding binding, BlogItemViewModel viewModel) {
        super(binding, viewModel);
    }
}
