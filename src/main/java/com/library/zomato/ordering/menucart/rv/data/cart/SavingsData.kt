/*
 * Gson-mapped, Serializable record holding an optional id and an optional list of savings items.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SavingsData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("items") val itemsList: List<SavingsDataItem>? = null
) : Serializable {
    /**
     * Prints id and itemsList in the same layout a data class generates.
     */
    override fun toString(): String {
        return "SavingsData(id=$id, itemsList=$itemsList)"
    }
}
