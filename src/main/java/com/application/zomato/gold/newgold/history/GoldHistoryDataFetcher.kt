package com.application.zomato.gold.newgold.history

import com.library.zomato.commonskit.CommonsKitHelper

/**
 * Creates one GoldHistoryApi service when the fetcher is constructed.
 */
class GoldHistoryDataFetcher {
    val service: GoldHistoryApi = CommonsKitHelper.createService(GoldHistoryApi::class.java)
}
