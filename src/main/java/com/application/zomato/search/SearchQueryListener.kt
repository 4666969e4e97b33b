/*
 * A single callback that passes a search query string to a listener.
 */
package com.application.zomato.search

interface SearchQueryListener {
    fun onSearchQuery(query: String)
}
