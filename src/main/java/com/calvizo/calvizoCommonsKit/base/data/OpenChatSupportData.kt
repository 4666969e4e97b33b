/*
 * Holds the order id, type and source strings parsed from JSON, each null when its key is missing.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OpenChatSupportData(
    @SerializedName("order_id")
    @Expose
    internal val orderId: String? = null,

    @SerializedName("type")
    @Expose
    internal val type: String? = null,

    @SerializedName("source")
    @Expose
    internal val source: String? = null
) {
    /**
     * Public getters expose the internal fields to code outside the module.
     */
    fun getOrderId() = orderId
    fun getSource() = source
    fun getType() = type
}
