/*
 * Presenter for the restaurant photos screen. The screen sets the restaurant and category fields,
 * then calls loadPhotos. That method requests the first page of category photos and drives the
 * PhotosView through loader, error and content states. Both callbacks hide the loader before
 * showing a result.
 */
package com.zomato.library.mediakit.photos.photo

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.photos.network.PhotoAlbumApi
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Loads a restaurant's photo categories for the photos screen; the screen fills in the
 * restaurant and the category to open from its arguments first.
 */
class PhotoPresenter(@JvmField val initModel: PhotosView) {

    /**
     * Defaults hold until the screen assigns them, so a call made before that requests restaurant
     * 0 with a null category.
     */
    var resId = 0
    var resName: String? = null
    var resLocalityVerbose: String? = null
    var resThumbImage: String? = null
    var position = 0
    var category: String? = null
    var photoType: String? = null
    var queryParam: String? = null

    fun loadPhotos() {
        initModel.showLoader(true)
        // Always asks for the first page only: PAGE_SIZE photos starting at offset 0.
        CommonsKitHelper.createService(PhotoAlbumApi::class.java)
            .getCategoryPhotos(resId, category, PAGE_SIZE, 0, NetworkUtils.getDefaultParams())
            .enqueue(object : APICallback<CategoryPhotoResponse>() {
                override fun onResponseImpl(call: Call<CategoryPhotoResponse>?, response: Response<CategoryPhotoResponse>?) {
                    initModel.showLoader(false)
                    val body = response?.body()
                    // A null response, a null body, a null album list and an empty album list all
                    // end in the error state.
                    if (body?.photoAlbums.isNullOrEmpty()) {
                        initModel.showErrorState(true)
                    } else {
                        // The body is non-null here because a null body makes the check above
                        // true. The stored position goes along with the response.
                        initModel.showCategories(body!!, position)
                    }
                }

                override fun onFailureImpl(call: Call<CategoryPhotoResponse>?, t: Throwable) {
                    // A network failure is handled the same way as an empty result.
                    initModel.showLoader(false)
                    initModel.showErrorState(true)
                }
            })
    }

    companion object {
        // The page size the photo screens ask for.
        const val PAGE_SIZE = 24
    }
}
