/*
 * Pairs a section key with its inner config, read from the JSON keys section and data; both
 * default to null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartSectionConfigData (
        @Expose @SerializedName("section") val section : String? = null,
        @Expose @SerializedName("data") val data : CartSectionConfigInnerData? = null
): Serializable
