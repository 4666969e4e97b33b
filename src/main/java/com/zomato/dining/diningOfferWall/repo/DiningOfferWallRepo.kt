/*
 * Contract for loading the offer wall page from postback params and a field map, with the result
 * wrapped in a Resource.
 */
package com.zomato.dining.diningOfferWall.repo

import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse

interface DiningOfferWallRepo {
    suspend fun fetchDiningOfferWallPage(
        postbackParams: String?,
        map: Map<Any, Any?>
    ): Resource<DiningOfferWallResponse?>
}
