package com.zomato.android.zcommons.baseClasses

/**
 * Why a page's data is being requested, so the caller can tell a first load from a refresh, a
 * filter change or the next page.
 */
enum class RequestType {
    NORMAL,
    INITIAL,
    LOAD_MORE,
    LOAD_MORE_REQUEST,
    LOADING_MORE,
    PAGINATION_SCROLL,
    FILTERS,
    FILTER_REQUEST,
    PULL_TO_REFRESH,
    REFRESH_REQUEST,
    TAB_REFRESH,
    PRE_FETCH,
    SEARCH,
    AUTO_SUGGEST
}
