package com.zomato.dining.search.data

import com.zomato.dining.network.DiningSearchUrls

/**
 * Which listing a dining search page shows: the generic results or events.
 */
enum class DiningSearchResultType {
    GENERIC,
    EVENTS;

    val url: String
        get() = if (this == EVENTS) DiningSearchUrls.goOutEventsSearchUrl else DiningSearchUrls.searchResultsUrl
}
