package com.library.zomato.ordering.dynamicApiCall

// Interface for fetching data from dynamic Api url.
interface DynamicApiFetcher {
    /**
     * Returns the state of the latest fetch, as tracked in DynamicApiFetchState.
     */
    fun getFetchState(): DynamicApiFetchState
    fun fetch(apiConfig: DynamicApiConfig, callback: DynamicApiResponseCallback?)
}
