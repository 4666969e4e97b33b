/*
 * Binds a photo thumbnail layout to PhotoItemData through a RestaurantPhotoViewModel, leaving all
 * binding work to BaseBindingViewHolder. The companion object is empty.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import com.zomato.restaurantkit.databinding.PhotoThumbnailBaseBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PhotoItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPhotoViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class ViewModelBindingViewHolder(binding: PhotoThumbnailBaseBinding, viewModel: RestaurantPhotoViewModel) : BaseBindingViewHolder<PhotoItemData, RestaurantPhotoViewModel>(binding, viewModel) {

    companion object

}
