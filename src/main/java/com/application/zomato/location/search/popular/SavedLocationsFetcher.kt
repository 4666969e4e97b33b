/*
 * Contract for loading a user's saved locations, optionally from cache first, and for loading one
 * page of popular locations, each result reported through its own listener.
 */
package com.application.zomato.location.search.popular

import com.application.zomato.location.search.ConsumerLocationSearchRepo

interface SavedLocationsFetcher {
    fun fetchSavedLocations(callback: ConsumerLocationSearchRepo.SavedLocationsListener, useCache: Boolean)
    fun fetchPopularLocations(
        keyword :Int,
        responseCallback: ConsumerLocationSearchRepo.PopularLocationsListener
    )
}
