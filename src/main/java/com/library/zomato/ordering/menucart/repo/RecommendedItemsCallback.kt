/*
 * Stores the body of a recommended-items call on MenuRepoImpl. A response without a body stores
 * null, and failures leave the stored value unchanged.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class RecommendedItemsCallback(val repoImpl: MenuRepoImpl) : APICallback<RecommendedItemsResponse>() {
    override fun onResponseImpl(call: Call<RecommendedItemsResponse>?, response: Response<RecommendedItemsResponse>?) {
        repoImpl.recommendedItemsResponse = response?.body()
    }

    override fun onFailureImpl(call: Call<RecommendedItemsResponse>?, throwable: Throwable?) {
    }

}
