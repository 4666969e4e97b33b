package com.library.zomato.ordering.postordercart.repository

import com.library.zomato.ordering.postordercart.data.POCResponse

/**
 * Loads the post order cart page for the given query params; null means no page could be read.
 */
interface POCFetchSource {
    suspend fun fetchData(queryMap: Map<String, String>): POCResponse?
}
