/*
 * Hands every call to one shared DynamicApiDataFetcherImpl, so fetches and state queries go to the
 * same object and the reported state always belongs to the fetches made through this class.
 */
package com.library.zomato.ordering.menucart.footerData

import com.library.zomato.ordering.dynamicApiCall.DynamicApiConfig
import com.library.zomato.ordering.dynamicApiCall.DynamicApiDataFetcherImpl
import com.library.zomato.ordering.dynamicApiCall.DynamicApiFetchState
import com.library.zomato.ordering.dynamicApiCall.DynamicApiFetcher
import com.library.zomato.ordering.dynamicApiCall.DynamicApiResponseCallback

class MenuFooterDataFetcher : DynamicApiFetcher {
    /**
     * Created once per instance; getFetchState reads this same object, so state and fetch results
     * stay paired.
     */
    val dataFetcher = DynamicApiDataFetcherImpl()

    override fun fetch(apiConfig: DynamicApiConfig, callback: DynamicApiResponseCallback?) {
        dataFetcher.fetch(apiConfig, callback)
    }

    override fun getFetchState(): DynamicApiFetchState = dataFetcher.getFetchState()
}
