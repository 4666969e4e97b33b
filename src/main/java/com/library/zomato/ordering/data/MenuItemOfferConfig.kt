/*
 * Holds an optional offer id and config id that Gson reads from JSON; as a plain class it has no
 * data-class equality.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MenuItemOfferConfig(
    @SerializedName("id")
    @Expose
    val offerId: String? = null,

    @SerializedName("config_id")
    @Expose
    val configId: String? = null

) : Serializable
