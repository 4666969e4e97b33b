package com.zomato.dining.search.data

/**
 * Which listing a dining search page shows: the generic results or events.
 */
enum class DiningSearchResultType {
    GENERIC,
    EVENTS
}
