package com.zomato.reviewsFeed.review.display.repository

import android.os.Bundle
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.reviewsFeed.review.display.network.ReviewPageApi

/**
 * Delegates the shared menu model and reports loader outcomes to the listener.
 */
class RestaurantTagsLoader(
    private val resId: Int,
    private val args: Bundle?,
    val listener: ResultListener,
    resMenuSharedModel: ResMenuSharedModel
) : ResMenuSharedModel by resMenuSharedModel, RestaurantTabLoader {
    private val reviewApi: ReviewPageApi = CommonsKitHelper.createService(ReviewPageApi::class.java)

    interface ResultListener {
        fun onDataLoaded(result: ReviewApiResponseModel)

        fun onError()
    }

    /**
     * Only a ReviewApiResponseModel is passed on; any other type, including null, is ignored
     * without calling onError.
     */
    override fun onSuccess(responseModel: Any?) {
        when (responseModel) {
            is ReviewApiResponseModel -> listener.onDataLoaded(responseModel)
        }
    }

    /**
     * Every failure, with or without a throwable, is passed to the listener as onError.
     */
    override fun onFailure(throwable: Throwable?) {
        listener.onError()
    }

    companion object {}
}
