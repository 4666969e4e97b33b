/*
 * Holds one ZPhotoRowData row bound to an ExpertDetailViewModel. The constructor only forwards
 * both arguments to BaseBindingViewHolder, which does the binding.
 */
package com.application.zomato.user.expertDetail.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.expertDetail.viewModel.ExpertDetailViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class ZPhotoRowViewHolder extends BaseBindingViewHolder<ZPhotoRowData, ExpertDetailViewModel> {
    /**
     * VIEW_TYPE is 0, the same value UserSnippetViewHolder declares.
     */
    public static final int VIEW_TYPE = 0;

    public ZPhotoRowViewHolder(ViewDataBinding viewDataBinding, ExpertDetailViewModel expertDetailViewModel) {
        super(viewDataBinding, expertDetailViewModel);
    }
}
