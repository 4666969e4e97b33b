package com.zomato.library.mediakit.photos.photo

import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse

/**
 * The restaurant photos screen as its presenter drives it.
 */
interface PhotosView {
    fun showLoader(addLoader: Boolean)

    fun showErrorState(addErrorState: Boolean)

    fun showCategories(categoryPhotoResponse: CategoryPhotoResponse, position: Int)
}
