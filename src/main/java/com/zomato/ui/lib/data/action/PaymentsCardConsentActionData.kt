/*
 * Gson-parsed order id and service type for a card-consent action.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The generated equals, hashCode and copy use only orderID and serviceType, not any state
 * inherited from BaseTrackingData.
 */
data class PaymentsCardConsentActionData(
    @SerializedName("order_id")
    @Expose
    val orderID: String? = null,
    @SerializedName("service_type")
    @Expose
    val serviceType: String? = null
) : BaseTrackingData(), ActionData
