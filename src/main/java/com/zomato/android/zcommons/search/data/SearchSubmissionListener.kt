package com.zomato.android.zcommons.search.data

/**
 * A page told about search submissions by its search host: [onSearchSubmitted] when a query is
 * submitted, [submitCurrentQuery] to submit what the search bar holds now.
 */
interface SearchSubmissionListener {
    fun onSearchSubmitted(queryStr: String?)

    fun submitCurrentQuery()
}
