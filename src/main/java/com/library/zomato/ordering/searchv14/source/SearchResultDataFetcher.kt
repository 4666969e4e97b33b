/*
 * Exposes the base search-results repository under its own class name, unchanged.
 */
package com.library.zomato.ordering.searchv14.source

class SearchResultDataFetcher : BaseSearchResultsRepoImpl()
