/*
 * Carries three optional string identifiers, which Gson maps from the order_id, table_id and qr_id
 * keys, and is Serializable so Java serialization can write it whole.
 */
package com.library.zomato.ordering.data.dine

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON leaves that field null.
 */
data class DineRunningOrderData(
    @SerializedName("order_id")
    @Expose
    val orderId: String? = null,

    @SerializedName("table_id")
    @Expose
    val tableId: String? = null,

    @SerializedName("qr_id")
    @Expose
    val qrId: String? = null
): Serializable
