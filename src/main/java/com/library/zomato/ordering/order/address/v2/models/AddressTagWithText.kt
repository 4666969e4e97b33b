package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.order.address.v2.rv.LocationData

/**
 * A default tag row, shown with the text field that names the tag.
 */
class AddressTagWithText(
    addressTag: AddressTag,
    selectedAddressTag: LiveData<AddressTag>,
    enabled: LiveData<Boolean>,
    val addressField: AddressField,
    val shouldHideKeyboardOnUnSelection: Boolean = false,
) : AddressTagWithSelection(addressTag, selectedAddressTag, enabled, LocationData.ITEM_TAG_ITEM_WITH_TEXT)
