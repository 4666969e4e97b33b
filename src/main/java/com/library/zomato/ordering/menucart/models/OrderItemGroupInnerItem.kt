/*
 * Gson-parsed item reference whose id, name and slug come from "id", "name" and "name_slug"; any
 * missing key stays null, and the class is Java-serializable.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderItemGroupInnerItem(
    @SerializedName("id")
    @Expose
    val itemId: String? = null,

    @SerializedName("name")
    @Expose
    val itemName: String? = null,

    @SerializedName("name_slug")
    @Expose
    val nameSlug: String? = null
) : Serializable {
}
