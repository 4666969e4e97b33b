/*
 * Publishes a recommendations result to cartRecommendationsLiveData: a success wrapping the
 * response body when there is one, or an error Resource when the body is null.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.zomato.commons.network.Resource

internal fun CartRepoImpl.`handleRecommendationResponse`(recommendation: NetworkResource<CartRecommendationsResponse>) {
    recommendation.data?.run {
        cartRecommendationsLiveData.value = Resource.success(this)
    } ?: let {
        cartRecommendationsLiveData.value = Resource.error()
    }
}
