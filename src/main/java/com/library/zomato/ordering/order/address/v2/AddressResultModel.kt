package com.library.zomato.ordering.order.address.v2

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The location the user picked: a saved address, a plain location, or both. It travels between
 * screens as the "extra_user_address" extra. type and id say which saved entry it came from;
 * oldState and oldId name the saved entry it replaces when an address is edited.
 */
data class AddressResultModel(
    val type: SavedLocationType? = null,
    val id: Int? = null,
    val userAddress: UserAddress? = null,
    val zomatoLocation: ZomatoLocation? = null,
    var oldState: SavedLocationType? = null,
    var oldId: Int? = null,
    var addressUpdateSuccessActionData: ActionItemData? = null,
) : Serializable {

    constructor(location: ZomatoLocation?) : this(zomatoLocation = location)

    constructor(addressId: Int? = null, address: UserAddress?) : this(id = addressId, userAddress = address)
}
