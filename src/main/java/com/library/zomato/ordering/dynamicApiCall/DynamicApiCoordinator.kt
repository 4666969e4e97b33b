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
}
