/*
 * A concrete subclass that uses the base dining search repository unchanged.
 */
package com.zomato.dining.search.source

class SearchResultDataFetcher : BaseDiningSearchResultsRepoImpl()
