package com.application.zomato.red.screens.search.recyclerview.viewholder

import com.application.zomato.databinding.SearchResultItemBinding
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * Pairs a SearchResultItemBinding with FaqSectionViewModel, whose setItem accepts only
 * ItemFaqSectionData and ignores other types.
 */
class FaqSectionViewHolder(
    binding: SearchResultItemBinding,
    viewModel: FaqSectionViewModel
) : BaseBindingViewHolder<ItemFaqSectionData, FaqSectionViewModel>(binding, viewModel) {
    companion object
}
