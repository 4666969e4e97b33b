package com.zomato.commons.network

/**
 * The state of a page's or list's network load.
 */
enum class LoadState {
    LOADING,
    LOADED,
    FAILED,
    NO_CONTENT,
    INTERNET_NOT_AVBL
}
