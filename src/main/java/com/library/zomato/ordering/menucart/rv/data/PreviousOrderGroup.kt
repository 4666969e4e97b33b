/*
 * Groups previous order items under an optional id. Gson reads the id and items keys, and both
 * fields default to null.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreviousOrderGroup(@Expose @SerializedName("id") val id: String? = null,
                              @Expose @SerializedName("items") var items: ArrayList<PreviousOrderItem>? = null) : Serializable
