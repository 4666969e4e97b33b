/*
 * Suspending contract to load landing page or journey details with optional query parameters.
 */
package com.application.zomato.trainOrdering

interface TrainOrderingFetcher {

    suspend fun fetchLandingPage(queryParams: HashMap<String, Any>?): TrainOrderingApiResponse

    suspend fun fetchJourneyDetails(queryParams: HashMap<String, Any>?): TrainOrderingApiResponse
}
