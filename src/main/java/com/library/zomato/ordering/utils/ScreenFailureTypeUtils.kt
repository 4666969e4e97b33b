package com.library.zomato.ordering.utils

/**
 * The failure type of a search listing opened from [url], chosen from the listing path: collection
 * and events listings have their own type, any other URL gets none.
 */
fun getScreenFailureTypeFromUrl(url: String?): SCREEN_FAILURE_TYPE? =
    when {
        url?.contains("/gateway/search/v1/get_listing_by_usecase") == true -> SCREEN_FAILURE_TYPE.COLLECTION_V2_SCREEN_FAILURE
        url?.contains("gw/goout/events/search") == true -> SCREEN_FAILURE_TYPE.EVENTS_SCREEN_FAILURE
        else -> null
    }
