/*
 * Adapts LocationSearchViewModel.createLocationItemData to a plain (Int, UserAddress) function,
 * passing the total count and address through unchanged and returning that method's
 * RecyclerItemData.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.zcommons.recyclerview.RecyclerItemData

class AddressItemFactory(private val model: LocationSearchViewModel) : (Int, UserAddress) -> RecyclerItemData {
    override fun invoke(totalCount: Int, address: UserAddress): RecyclerItemData {
        return model.createLocationItemData(totalCount, address)
    }
}
