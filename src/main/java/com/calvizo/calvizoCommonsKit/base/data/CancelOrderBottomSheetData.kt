/*
 * Serializable holder for an optional order id, bound to the "order_id" JSON key.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelOrderBottomSheetData(
    @Expose @SerializedName("order_id") val order_id: String?
) : Serializable
