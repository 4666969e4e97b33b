/*
 * Serializable payload, parsed by Gson, that carries a restaurant id from the JSON key res_id and
 * is null when absent.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestaurantPageRefreshData(
    @Expose
    @SerializedName("res_id")
    val resId: String? = null
) : Serializable
