/*
 * Supplies a new, empty AddAddressItemData each time it is invoked, as a no-argument function.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.location.search.recyclerview.data.AddAddressItemData

object AddAddressItemDataProvider : () -> AddAddressItemData {
    override fun invoke(): AddAddressItemData {
        return AddAddressItemData()
    }
}
