/*
 * Turns a collection entry's restaurant into a horizontal-list card and reports clicks and
 * impressions for an expanded collection. The constructor fills the display fields, using empty
 * strings when values are missing, and stores the card and item positions and the card id. Both
 * tracking methods send those three values with the restaurant id, but only when the card has a
 * position.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import com.library.zomato.ordering.utils.ZTracker
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZCollectionItem
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData

class HomeRestaurantHRVData : BaseHRVRestaurantData<ZCollectionItem> {

    /**
     * A cardIndex of -1 means the card has no collection position, and both tracking methods then
     * skip their collection event.
     */
    var cardIndex: Int = -1
    var itemIndex: Int = -1
    var cardId: String? = ""

    constructor(item: ZCollectionItem?, cardIndex: Int, itemIndex: Int, cardId: String?) : super(
        2
    ) {
        innerData = item
        val restaurant = innerData?.restaurant
        rating = restaurant?.userRating
        resName = restaurant?.name ?: ""
        resImageURL = restaurant?.thumbimage ?: ""
        // Uses the verbose locality first, then the plain locality, then an empty string.
        resLocalityVerbose = restaurant?.localityVerbose ?: restaurant?.locality ?: ""
        descriptionText = RestaurantUtils.getCuisinesAndEstablishmentTypes(restaurant?.cuisines, restaurant?.establishmentTypes)
        highlightText = restaurant?.adBannerText ?: ""
        ratingColor = restaurant?.userRating?.ratingColor ?: ""
        this.cardIndex = cardIndex
        this.itemIndex = itemIndex
        this.cardId = cardId
    }

    fun trackClick() {
        if (cardIndex != -1) {
            ZTracker.trackEventWithValues(
                "collection_expanded_click_homepage",
                cardId,
                innerData?.restaurant?.id ?: 0,
                itemIndex,
                cardIndex
            )
        }
    }

    override fun trackImpression(pageType: Int) {
        super.trackImpression(pageType)
        val collectionItem = innerData
        // The ads impression is reported whatever the cardIndex is.
        ZTracker.trackImpression(collectionItem?.adsMetaData)

        if (cardIndex != -1) {
            ZTracker.trackEventWithValues(
                "collection_expanded_impression_homepage",
                cardId,
                innerData?.restaurant?.id ?: 0,
                itemIndex,
                cardIndex
            )
        }
    }
}
