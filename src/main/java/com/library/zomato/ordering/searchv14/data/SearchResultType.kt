package com.library.zomato.ordering.searchv14.data

import com.library.zomato.ordering.searchv14.network.SearchApi

/**
 * Which listing a search page shows, with the endpoint its results are fetched from. A request's
 * own apiData url, when present, takes precedence over this one. Types for which the app names
 * no endpoint of their own use the generic search results endpoint.
 */
enum class SearchResultType(val url: String) {
    GENERIC(SearchApi.searchResultsUrl),
    GENERIC_V2(SearchApi.searchResultsV2Url),
    GENERIC_HISTORY(SearchApi.searchResultsUrl),
    TIFFINS(SearchApi.tiffinsUrl),
    HEALTHY_DISHES(SearchApi.healthyDishesUrl),
    HEALTHY_DISHES_V2(SearchApi.healthyDishesV2Url),
    ITEMS(SearchApi.itemsUrl),
    ITEMS_V2(SearchApi.itemsV2Url),
    BADGES(SearchApi.badgesPageDetailsUrl),
    AWARDS(SearchApi.awardsPageDetailsPath),
    EVENTS(SearchApi.goOutEventsSearchUrl),
    ZOMATO_MONEY(SearchApi.zomatoMoneyTabUrl),
    COLLECTION_V2(SearchApi.searchResultsUrl),
    SINGLE_SERVE(SearchApi.searchResultsUrl)
}

fun getGenericSearchResultType(): SearchResultType = SearchResultType.GENERIC

/** Dish-level (items) search. */
fun getMfoSearchResultType(): SearchResultType = SearchResultType.ITEMS

fun getHealthyMealsSearchResultType(): SearchResultType = SearchResultType.HEALTHY_DISHES

@get:JvmName("getGenericSearchResultTypeValue")
val genericSearchResultType: SearchResultType
    get() = getGenericSearchResultType()
