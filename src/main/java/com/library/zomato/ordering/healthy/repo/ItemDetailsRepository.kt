package com.library.zomato.ordering.healthy.repo

import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.zomato.commons.network.ResourceCallback

/**
 * A customisation repo that fetches the item's details itself: it holds the next-page data of the
 * healthy flow and fetches one item's catalogue, reporting to the callback.
 */
interface ItemDetailsRepository {

    fun getNextPageData(): NextPageDataHealthy

    fun getItemDetails(
        itemId: String?,
        postbackParams: String?,
        deeplinkParams: String?,
        callback: ResourceCallback<CatalogueModel>
    )
}
