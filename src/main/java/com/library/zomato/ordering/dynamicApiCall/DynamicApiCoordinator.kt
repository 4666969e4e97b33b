package com.library.zomato.ordering.dynamicApiCall

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Class to use fetcher for fetching data, curator for creating a list and fetchConfig
class DynamicApiCoordinator(
    val fetcher: DynamicApiFetcher,
    val curator: DynamicApiCurator,
    var config: DynamicApiConfig? = null,
) {
    /**
     * SingleLiveEvent, so each curated list is meant to be delivered to an observer once.
     */
    val resultLiveData = SingleLiveEvent<List<UniversalRvData>>()

    /**
     * Fetches with the current config; the callback posts the curated list to resultLiveData.
     * Without a config nothing is fetched.
     */
    fun fetchApi() {
        config?.let { fetcher.fetch(it, DynamicApiResponseCallback(this)) }
    }
}
