package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SearchApi {
    /**
     * The first page of results of a search; the query map carries "q" and any filters.
     */
    @GET("v1/search")
    suspend fun search(@QueryMap params: Map<String, String>): SearchListingResponse

    /**
     * The page after the last one, from the url the previous page was given.
     */
    @GET
    suspend fun getNextPage(@Url url: String): SearchListingResponse
}
