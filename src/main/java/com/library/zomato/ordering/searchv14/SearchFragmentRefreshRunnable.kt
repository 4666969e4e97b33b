/*
 * Task that calls the fragment's reloadSearch when run.
 */
package com.library.zomato.ordering.searchv14

class SearchFragmentRefreshRunnable(private val fragment : SearchV14Fragment) : Runnable {
    override fun run() {
        fragment.reloadSearch()
    }
}
