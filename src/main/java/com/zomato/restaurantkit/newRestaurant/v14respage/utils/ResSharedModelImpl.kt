package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcher
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared master-data source of the restaurant page: one job and loader per tab, the postback params
 * of the last response, and the last response itself (see fetchMasterDataJob / handleMasterData).
 */
class ResSharedModelImpl(
    val initModel: ResInitModel?,
    val viewModel: ResDataFetcher?,
    val scope: CoroutineScope?
) : ResMenuSharedModel {

    var masterPostbackParams: String? = null
    val tabLoaders: HashMap<String, Pair<Job?, RestaurantTabLoader?>> = HashMap()
    val masterResponse: MutableLiveData<Resource<MasterResApiResponseData>> = MutableLiveData()

    /**
     * A new load for a tab cancels the earlier job of that tab; other tabs keep running.
     */
    override fun loadTab(queryParams: HashMap<String, String>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean {
        tabLoaders[tabType]?.first?.cancel()
        tabLoaders[tabType] = Pair(scope?.launch(Dispatchers.IO) {
            fetchMasterDataJob(tabType, queryParams ?: HashMap())
        }, tabLoader)
        return true
    }

    companion object {
        // Same delay as RestaurantUtils2.retryDelay.
        const val postDelayMs = 100L
    }
}
