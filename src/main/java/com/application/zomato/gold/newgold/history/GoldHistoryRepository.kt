/*
 * Holds the request parameters, fetcher and single-delivery live data shared by the history view
 * model and its tabs callback.
 */
package com.application.zomato.gold.newgold.history

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource

class GoldHistoryRepository(val params: HashMap<String,String>) {
    val dataFetcher = GoldHistoryDataFetcher()
    val resultLiveData = SingleLiveEvent<Resource<GenericTabsResponse>>()
}
