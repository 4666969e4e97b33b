/*
 * Per-tab state: a parameter string, a fetcher, live data for the tab's result and the last reply
 * body.
 */
package com.application.zomato.gold.newgold.history

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource

class GoldHistoryTabRepository(val params: String) {
    val dataFetcher = GoldHistoryDataFetcher()
    val resultLiveData = SingleLiveEvent<Resource<GenericTabResponse>>()
    var response: GenericTabResponse? = null
}
