package com.library.zomato.ordering.home

/**
 * Keys of the tabs config map that name the calls to run before a tab loads.
 */
object PreExecuteFactoryImpl {
    const val API_CALL = "api_call"
}
