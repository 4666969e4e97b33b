/*
 * Holds the server's reply to a save-address call; when a reply arrives, AddressFormRepo copies
 * its address into the form state, replacing any earlier saved address.
 */
package com.application.zomato.location.address.records.saveaddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class SaveAddressResponse(
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("success_action")
        val successAction: ActionItemData?,
        @Expose
        @SerializedName("address")
        val savedAddress: UserAddress?
) : BaseTrackingData()
