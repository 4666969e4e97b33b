/*
 * View holder that pairs any ViewDataBinding with an ItemResTextViewModel for ItemResTextData.
 * MerchantPostAdapter builds it for type 126 after setting the same model on the binding.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

import androidx.databinding.ViewDataBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class ItemResTextVH(binding: ViewDataBinding, model: ItemResTextViewModel) : BaseBindingViewHolder<ItemResTextData, ItemResTextViewModel>(binding, model) {
    companion object
}
