/*
 * Declares the home search results repository as a plain BaseSearchResultsRepo and adds no members
 * of its own.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo

interface SearchResultsRepo : BaseSearchResultsRepo
