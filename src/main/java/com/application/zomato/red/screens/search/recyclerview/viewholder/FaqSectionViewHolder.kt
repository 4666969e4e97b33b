/*
 * Builds the recycler view holder for an FAQ section row. create inflates the faq_section_item
 * layout through data binding, attaches a new FaqSectionViewModel that carries the listener, and
 * passes both to the base holder, which then feeds each row's ItemFaqSectionData into that view
 * model.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.SearchResultItemBinding
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class FaqSectionViewHolder(
    binding: SearchResultItemBinding,
    viewModel: FaqSectionViewModel
) : BaseBindingViewHolder<ItemFaqSectionData, FaqSectionViewModel>(binding, viewModel) {
    companion object {
        /** Inflates faq_section_item and binds a new FaqSectionViewModel that reports to listener. */
        @JvmStatic
        fun create(parent: ViewGroup, listener: FaqSectionViewModel.FaqSectionListener?): FaqSectionViewHolder {
            // attachToParent is false because the RecyclerView adds the row view itself and fails
            // on a view that already has a parent.
            val binding = DataBindingUtil.inflate<SearchResultItemBinding>(
                LayoutInflater.from(parent.context), R.layout.faq_section_item, parent, false
            )
            val viewModel = FaqSectionViewModel(listener)
            binding.setViewModel(viewModel)
            return FaqSectionViewHolder(binding, viewModel)
        }
    }
}
