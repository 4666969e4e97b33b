/*
 * Writes the outcome of a leaderboard API call into the view model's live data. On success it also
 * publishes the has-more flag, the prefetch count and the postback params before the data itself.
 * On failure it posts an error.
 */
package com.library.zomato.ordering.leaderboard

import com.application.zomato.R
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class LeaderBoardDataCallback(private val vm: LeaderBoardVM) : APICallback<LeaderBoardAPIResponse>() {

    override fun onFailureImpl(call: Call<LeaderBoardAPIResponse>?, e: Throwable?) {
        // Network failures on later requests, such as pagination, are ignored, so the data already
        // shown stays in place.
        if (vm.requestType == RequestType.INITIAL) {
            vm._dataLD.value = Resource.error(
                ResourceUtils.getString(R.string.error_generic)
            )
        }
    }

    override fun onResponseImpl(
        call: Call<LeaderBoardAPIResponse>?,
        response: Response<LeaderBoardAPIResponse>?
    ) {
        // Only a body whose status is "success" counts as success. A null response or body falls
        // to the error branch.
        if (response?.body()?.status == "success") {
            vm._hasMoreLD.value = response.body()?.data?.hasMore
            // The prefetch count is half the result count with integer division, for example 10
            // results give 5 and 1 gives 0. It is null when results are null.
            vm._loadMorePrefetchCount.value = response.body()?.data?.results?.size?.div(2)
            vm._postBackData.value = response.body()?.data?.postBackParams
            vm._dataLD.value =
                Resource.success(response.body())
        } else {
            // Prefers the server's message and falls back to the generic error string.
            vm._dataLD.value = Resource.error(
                response?.body()?.message ?: ResourceUtils.getString(R.string.error_generic)
            )
        }
    }

}
