/*
 * Creates a HomeRepo backed by HomeDataFetcherImpl on the first getRepo call and returns that same
 * instance afterwards, unless repo is reassigned.
 */
package com.application.zomato.tabbed.home

class HomeRepoProvider {
    companion object {
        @get:JvmName("getRepoValue")
        var repo: HomeRepo? = null
        fun getRepo(): HomeRepo {
            if (repo == null) {
                repo = HomeRepo(HomeDataFetcherImpl())
            }
            return repo!!
        }
    }
}
