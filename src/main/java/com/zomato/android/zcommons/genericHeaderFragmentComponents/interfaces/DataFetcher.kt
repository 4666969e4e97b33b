package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

/**
 * Requests data for the given request body. How and where the result is delivered is left to each
 * implementer.
 */
interface DataFetcher {
    fun fetchData(requestBody: String?)
}
