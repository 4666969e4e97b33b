package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.order.address.v2.rv.LocationData

/**
 * A tag row of the picker: the tag, the picker's selected tag and whether the tags take taps.
 */
open class AddressTagWithSelection(
    val addressTag: AddressTag,
    val selectedAddressTag: LiveData<AddressTag>,
    val enabled: LiveData<Boolean>,
    type: Int = LocationData.ITEM_TAG_ITEM,
) : LocationData(type)
