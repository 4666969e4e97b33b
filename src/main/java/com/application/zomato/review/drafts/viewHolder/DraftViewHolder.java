/*
 * Holder for one draft row, pairing the row's data binding with its ReviewDraftViewModel;
 * DraftsAdapter builds both and passes them in.
 */
package com.application.zomato.review.drafts.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.drafts.model.ReviewDraftModel;
import com.application.zomato.review.drafts.viewModel.ReviewDraftViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class DraftViewHolder extends BaseBindingViewHolder<ReviewDraftModel, ReviewDraftViewModel> {

    public static final int VIEW_TYPE = 0;

    public DraftViewHolder(ViewDataBinding binding, ReviewDraftViewModel viewModel) {
        super(binding, viewModel);
    }
}
