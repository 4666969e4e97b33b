/*
 * Declares the network operations for a menu cart. It loads the cart and submits it, with results
 * delivered through MenuFetchCallback and RecommendedItemsCallback. It also fetches recommended
 * items and cancels requests by tag.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.repo.RecommendedItemsCallback
import com.zomato.commons.network.retrofit.APICallback

interface MenuFetcher {
    /**
     * Unlike submitMenuCart, this takes no callback and returns an OrderRequest, which may be
     * null.
     */
    fun loadMenuCart(
        callId: Int,
        menuCartInitModel: MenuCartInitModel,
        savedCartIdentifier: SavedCartIdentifier?
    ): OrderRequest?

    fun submitMenuCart(
        menuCartInitModel: MenuCartInitModel,
        url: String?,
        postData: HashMap<String, String>,
        goldState: GoldState?,
        savedCartIdentifier: SavedCartIdentifier?,
        callback: MenuFetchCallback,
        recommendedItemsCallback: RecommendedItemsCallback
    )

    /**
     * Takes a mutable map, so an implementation can add parameters before sending.
     */
    fun fetchRecommendedItems(
        menuCartInitModel: MenuCartInitModel,
        queryParams: MutableMap<String, String>,
        callback: APICallback<RecommendedItemsResponse>
    )

    fun cancelRequest(tag: String)
}
