/*
 * Routes a recommendations network result: a success is handed to handleRecommendationResponse on
 * the main thread, and any other status posts an error Resource straight to
 * cartRecommendationsLiveData.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.zomato.commons.network.Resource

internal fun CartRepoImpl.`fetchRecommendationsResult`(recommendationResponse: NetworkResource<CartRecommendationsResponse>) {
    when (recommendationResponse.status) {
        NetworkResource.Status.SUCCESS -> {
            executeOnMain {
                handleRecommendationResponse(recommendationResponse)
            }
        }
        else -> cartRecommendationsLiveData.value = Resource.error()
    }
}
