package com.zomato.reviewsFeed.obp

import android.os.Bundle

import androidx.lifecycle.map

import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.ArrayList

/**
 * Maps each repository result to the page's item list.
 */
class ObpViewModel(
    val obpBaseRepository: ObpRepository,
    val arguments: Bundle?) {

    var recyclerViewList: ArrayList<UniversalRvData> = arrayListOf()

    /**
     * The mapping runs only while the returned live data has an active observer.
     */
    val obpMediatorLiveData = obpBaseRepository.restaurantLiveData.map(androidx.camera.view.j(this, 8)::apply)

    /**
     * Publishes loading, then loads the menus of resId; MenuFetchCallback publishes the result.
     */
    fun fetchObpPage(resId: String) {
        obpBaseRepository.restaurantLiveData.value = Resource.loading()
        obpBaseRepository.obpPageApiService.getRestaurantMenus(resId.toInt(), NetworkUtils.getVersionMap()).enqueue(MenuFetchCallback(obpBaseRepository, resId))
    }

    /**
     * Maps the page already loaded again for the tab tabId: the last result is published once more,
     * so the mapping rebuilds recyclerViewList without a new request.
     */
    fun refreshTabContent(tabId: String) {
        obpBaseRepository.restaurantLiveData.value?.let { obpBaseRepository.restaurantLiveData.value = it }
    }
}
