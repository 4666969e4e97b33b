/*
 * Recycler view holder that ties the gold banner binding to its GoldBannerVM through the generic
 * base holder, which routes ItemGoldBannerData into the view model; the companion object declares
 * no members.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholder

import com.application.zomato.databinding.GoldBannerBinding
import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.application.zomato.red.screens.search.recyclerview.viewmodel.GoldBannerVM
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldBannerViewHolder(
        binding: GoldBannerBinding,
        viewModel: GoldBannerVM
) : BaseBindingViewHolder<ItemGoldBannerData, GoldBannerVM>(binding, viewModel) {
    companion object
}
