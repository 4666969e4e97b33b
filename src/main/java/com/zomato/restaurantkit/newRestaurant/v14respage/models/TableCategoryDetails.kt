/*
 * Gson model of a table category's two support flags and a provider string, marked Serializable so
 * the whole object can be passed around intact.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TableCategoryDetails(
        @SerializedName("is_medio_supported")
        @Expose
        val isMedioSupported: Boolean? = false,

        @SerializedName("is_mezzo_supported")
        @Expose
        val isMezzoSupported: Boolean? = false,

        @SerializedName("mezzo_provider")
        @Expose
        val mezzoProvider: String? = null
) : Serializable
