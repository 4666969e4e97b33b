/*
 * Combines the search results source with the prefetch store contract.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.prefetch.SearchPrefetchStore

interface PrefetchingSearchSource : SearchResultsSource, SearchPrefetchStore
