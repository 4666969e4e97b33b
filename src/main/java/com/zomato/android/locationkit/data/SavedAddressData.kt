package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The saved-addresses section of the location page: the user's addresses and how many of them
 * are shown before the list is expanded.
 */
class SavedAddressData(
    @Expose @SerializedName("addresses") val addresses: List<UserAddress.Container>? = null,
    @Expose @SerializedName("no_of_addr_shown_initially") val noOfAddrShownInitially: Int? = null
) : Serializable
