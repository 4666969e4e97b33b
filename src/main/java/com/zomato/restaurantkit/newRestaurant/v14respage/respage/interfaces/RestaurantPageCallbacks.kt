/*
 * Navigation and feedback callbacks for a restaurant page, on top of RestaurantViewCallback. They
 * open URLs, deep links, and the order, review, menu, collection and share screens. They also show
 * toasts, photos, collections and option dialogs, and report ratings, metadata and section titles.
 * Most screen openers take an Android Bundle of arguments rather than typed parameters.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import android.os.Bundle
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewCallback
import com.zomato.ui.atomiclib.data.button.ButtonData

interface RestaurantPageCallbacks: RestaurantViewCallback {
    fun openUrl(url: String)

    fun showToast(msg: String)

    fun showPhotos(data: java.util.ArrayList<*>)

    fun openOrderPage(bundle: Bundle)

    fun openReviewPage(bundle: Bundle)

    fun openMenuPage(bundle: Bundle)

    fun closePage()

    fun updateMetaData(metaDataHolder: RestaurantMetaDataHolder)

    fun showOptionsDialog(options: Array<String>, title: String?, buttonData: ButtonData?)

    /**
     * The value is a Double, and resId may be null.
     */
    fun onRatingSubmitted(ratingId: Int, value: Double, message: String?, resId: String?)

    fun onSectionTitleChanged(position: Int, title: String)

    fun openBookingConfirmation(model: BookingItemModelData, restaurantId: Bundle?, source: String)

    fun openCollectionPage(bundle: Bundle)

    fun openDeepLink(deepLink: String)

    fun showCollection(collectionData: CollectionData)

    fun openShareSheet(url: Bundle)

    /**
     * formInitData defaults to null, so callers may leave it out.
     */
    fun openReviewForm(id: Int, name: String, imageUrl: String, reviewCount: Int, isEdit: Boolean, formInitData: String? = null)
}
