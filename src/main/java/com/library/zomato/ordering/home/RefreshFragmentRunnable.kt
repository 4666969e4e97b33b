/*
 * Runnable that calls refreshHomeList on the given fragment each time it runs.
 */
package com.library.zomato.ordering.home

class RefreshFragmentRunnable(private val fragment: HomeListFragment) : Runnable {
    override fun run() {
        fragment.refreshHomeList()
    }
}
