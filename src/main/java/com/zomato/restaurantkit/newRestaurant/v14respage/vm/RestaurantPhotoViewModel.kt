/*
 * Item view model for a photo thumbnail: setItem stores the PhotoItemData by a nullable cast and
 * notifies bindings, while the optional listener receives clicked photos through
 * PhotoClickListener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.databinding.PhotoThumbnailBaseBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PhotoItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class RestaurantPhotoViewModel(

    @JvmField val listener: PhotoClickListener?,
    binding: PhotoThumbnailBaseBinding) : ItemViewModel() {

    /**
     * Null until setItem runs; a null item clears it again.
     */
    @JvmField var renderData: PhotoItemData? = null

    override fun setItem(item: Any?) {
        renderData = item as PhotoItemData?
        notifyChange()
    }

    interface PhotoClickListener {
        fun onPhotoClicked(photo: ZPhotoDetails?)
    }
}
