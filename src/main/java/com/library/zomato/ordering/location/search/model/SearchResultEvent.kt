package com.library.zomato.ordering.location.search.model

/**
 * Outcome of one location search: resultCount counts every suggestion shown; requestId and cursor
 * come from the server and are absent when the request never got an answer.
 */
data class SearchResultEvent(
    val isSuccess: Boolean,
    val query: String,
    val resultCount: Int,
    val requestId: String?,
    val cursor: String?
)
