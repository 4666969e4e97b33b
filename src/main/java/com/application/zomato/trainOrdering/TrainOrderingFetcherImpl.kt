/*
 * Implements the fetcher by sending both requests through the same Retrofit service call,
 * differing only in the absolute URL.
 */
package com.application.zomato.trainOrdering

import com.library.zomato.commonskit.CommonsKitHelper

class TrainOrderingFetcherImpl(private val service: TrainOrderingService): TrainOrderingFetcher {
    companion object {
        /**
         * Both URLs are built once, when the companion object initializes, by appending fixed
         * paths to the API host.
         */
        val TRAIN_LANDING_URL: String = CommonsKitHelper.getApiHost() + "gw/train/landing-page"
        val TRAIN_JOURNEY_DETAILS_URL: String = CommonsKitHelper.getApiHost() + "gw/train/journey-details"
    }

    override suspend fun fetchLandingPage(queryParams: HashMap<String, Any>?): TrainOrderingApiResponse {
        return service.fetchPage(TRAIN_LANDING_URL, queryParams)
    }

    override suspend fun fetchJourneyDetails(queryParams: HashMap<String, Any>?): TrainOrderingApiResponse {
        return service.fetchPage(TRAIN_JOURNEY_DETAILS_URL, queryParams)
    }
}
