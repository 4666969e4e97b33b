/*
 * Combines a search results fetcher with a cached result repository in one type.
 */
package com.zomato.dining.search.source

import com.zomato.dining.search.prefetch.CachedResultRepo

interface CachedSearchResultsSource : SearchResultsFetcher, CachedResultRepo
