/*
 * Gson model for an offline order screen: each property is read from its @SerializedName key and
 * stays null when that key is absent. Because it is Serializable, Java serialization also needs
 * every held value to be serializable.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class OfflineData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("active_orders")
    val activeOrders: ArrayList<ActiveOrder>? = null,
    @Expose
    @SerializedName("switch_order_data")
    val switchOrderData: SwitchOrderData? = null,
    @Expose
    @SerializedName("offline_items")
    var items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("crystal_type")
    val crystalType: String? = null
) : Serializable {
    override fun toString(): String {
        return "OfflineData(title=$title, activeOrders=$activeOrders, switchOrderData=$switchOrderData, " +
            "items=$items, crystalType=$crystalType)"
    }
}
