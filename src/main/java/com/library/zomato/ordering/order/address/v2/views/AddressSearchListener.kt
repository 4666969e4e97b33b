/*
 * Callback contract for receiving the search view data a user selects.
 */
package com.library.zomato.ordering.order.address.v2.views

import com.zomato.android.locationkit.data.LocationSearchViewData

interface AddressSearchListener {
    fun onSearchViewDataSelected(searchViewData: LocationSearchViewData)
}
