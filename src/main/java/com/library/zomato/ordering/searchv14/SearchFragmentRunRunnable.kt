/*
 * When run, reloads search on the given fragment.
 */
package com.library.zomato.ordering.searchv14

class SearchFragmentRunRunnable(private val fragment : SearchV14Fragment) : Runnable {
    override fun run() {
        fragment.reloadSearch()
    }
}
