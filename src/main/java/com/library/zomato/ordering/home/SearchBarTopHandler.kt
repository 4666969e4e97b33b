/*
 * Passes top search bar data to the parent HomeListCallback and does nothing when the fragment has
 * no such parent.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.tabbed.data.SearchBarTopData

internal class SearchBarTopHandler(
    private val fragment: HomeListFragment
) : Function1<SearchBarTopData, Unit> {

    override fun invoke(data: SearchBarTopData) {
        val communicator = fragment.getFromParent(HomeListFragment.HomeListCallback::class.java)
        communicator?.onSearchBarTopData(data = data)
    }

}
