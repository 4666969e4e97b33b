/*
 * Binding view holder that pairs a SectionItemData item with a PrimaryActionItemViewModel over a
 * SectionLayoutBinding; binding itself comes from BaseBindingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import com.zomato.restaurantkit.databinding.SectionLayoutBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PrimaryActionItemViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class SectionItemVH(
    binding: SectionLayoutBinding,
    viewModel: PrimaryActionItemViewModel,
) :
    BaseBindingViewHolder<SectionItemData, PrimaryActionItemViewModel>(binding, viewModel) {

    /**
     * Empty, but it offers a Companion receiver for extensions.
     */
    companion object
}
