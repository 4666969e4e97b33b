/*
 * Hands location header pill data to the parent HomeListCallback, if one is found, so it can set
 * its location header items.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.search.data.LocationHeaderPillData

internal class LocationPillHandler(
    private val fragment: HomeListFragment
) : Function1<LocationHeaderPillData, Unit> {

    override fun invoke(data: LocationHeaderPillData) {
        val communicator = fragment.getFromParent(HomeListFragment.HomeListCallback::class.java)
        communicator?.setLocationHeaderItems(data = data)
    }

}
