/*
 * Holds five nullable strings that Gson reads from name, city, establishment_info, display_info
 * and cart_display_info. Being Serializable, the whole object can be copied by Java serialization.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubResInfo(
    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("city")
    val city: String? = null,

    @Expose
    @SerializedName("establishment_info")
    val establishmentInfo: String? = null,

    @Expose
    @SerializedName("display_info")
    val displayInfo: String? = null,

    @Expose
    @SerializedName("cart_display_info")
    val cartDisplayInfo: String? = null
) : Serializable
