package com.zomato.android.zcommons.search

/**
 * Where the user entered search from; its name is sent with search tracking.
 */
enum class EnterSourceForTracking {
    HOME,
    SEARCH
}
