package com.library.zomato.ordering.home

/**
 * Kind of error page to build when a load fails without a message of its own.
 */
enum class ZErrorType {
    NOCONTENT
}
