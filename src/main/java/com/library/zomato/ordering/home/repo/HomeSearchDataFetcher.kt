/*
 * Open fetcher joining the base search repository implementation with the SearchResultsRepo
 * interface.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.source.BaseSearchResultsRepoImpl

open class HomeSearchDataFetcher:BaseSearchResultsRepoImpl() , SearchResultsRepo {
}
