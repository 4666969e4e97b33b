/*
 * Builds the list's load-more row: create inflates review_loader_item, hands the view model to the
 * binding and wraps both in a holder.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.android.databinding.ReviewLoadMoreBinding
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * Holder of the load-more row (layout review_loader_item), bound to its view model.
 */
class LoadMoreViewHolder(binding: ReviewLoadMoreBinding, viewModel: ReviewLoadMoreViewModel?) :
    BaseBindingViewHolder<Any?, ReviewLoadMoreViewModel>(binding, viewModel) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewModel: ReviewLoadMoreViewModel): LoadMoreViewHolder {
            // attachToRoot is false because the recycler view adds the row to the parent itself.
            val binding: ReviewLoadMoreBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.review_loader_item, parent, false)
            // The binding gets the view model before the holder exists, so the layout's
            // expressions can read it as soon as bindings run.
            binding.setViewModel(viewModel)
            return LoadMoreViewHolder(binding, viewModel)
        }
    }
}
