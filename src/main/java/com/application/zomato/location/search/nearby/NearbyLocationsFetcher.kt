/*
 * Contract for fetching nearby locations and handing the result to the given listener.
 */
package com.application.zomato.location.search.nearby

import com.application.zomato.location.search.ConsumerLocationSearchRepo

interface NearbyLocationsFetcher {
    fun fetchNearbyLocations(callback: ConsumerLocationSearchRepo.NearbyLocationsListener)
}
