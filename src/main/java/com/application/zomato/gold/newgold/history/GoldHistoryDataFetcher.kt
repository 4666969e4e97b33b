package com.application.zomato.gold.newgold.history

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.network.retrofit.APICallback

/**
 * Creates one GoldHistoryApi service when the fetcher is constructed.
 */
class GoldHistoryDataFetcher {
    val service: GoldHistoryApi = CommonsKitHelper.createService(GoldHistoryApi::class.java)

    /**
     * Posts the tabs request with params both as the form body and as query parameters; the
     * callback receives the result.
     */
    fun fetchGenericUpdates(params: HashMap<String, String>, callback: APICallback<GenericTabsResponse>) {
        service.fetchTabs(ZUtil.getRequestBodyBuilder(params).build(), params).enqueue(callback)
    }
}
