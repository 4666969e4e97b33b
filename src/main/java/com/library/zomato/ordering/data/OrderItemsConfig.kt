/*
 * Wraps an optional list of ItemConfig that Gson reads from the items key, and is
 * Java-serializable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderItemsConfig(
        @Expose
        @SerializedName("items")
        val items : List<ItemConfig>? = null
) : Serializable
