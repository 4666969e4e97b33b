/*
 * Holds an optional list of slug strings, which Gson serializes under the slugs key.
 */
package com.library.zomato.ordering.menucart.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuItemTrackingDetails(
    @Expose
    @SerializedName("slugs")
    val slugs: List<String>? = null
) : Serializable
