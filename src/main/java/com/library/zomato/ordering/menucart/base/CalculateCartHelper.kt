package com.library.zomato.ordering.menucart.base

import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl.CartDataProviderImpl
import com.library.zomato.ordering.menucart.views.CartConfigMode

object CalculateCartHelper {

    /**
     * The calculate-cart form params: the same params as a cart build, with each unavailable item
     * sent with the catalogue ids of the replacements chosen for it.
     */
    fun getCalculateCartParams(
        mode: CartConfigMode,
        deliveryMode: String,
        order: String,
        cartDataProvider: CartDataProviderImpl,
        cartMode: CartMode,
        membershipSource: String?,
        appCacheData: String?,
        unavailableItems: Map<OutOfStockItemData.OosItem, ArrayList<OutOfStockItemData.OosItem>>?,
        specialInstructions: String?
    ): HashMap<String, String> = CartDataFetchers.buildCartParams(
        mode,
        deliveryMode,
        order,
        cartDataProvider,
        cartMode,
        membershipSource,
        appCacheData,
        unavailableItems?.mapValues { entry -> entry.value.mapNotNullTo(ArrayList()) { it.catelogueId?.toIntOrNull() } },
        specialInstructions
    )
}
