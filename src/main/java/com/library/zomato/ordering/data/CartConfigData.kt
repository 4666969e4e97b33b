/*
 * Cart settings from JSON. isMultiplePromosEnabled starts as false and disableSurgeSnackbar starts
 * as null until a key sets them.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartConfigData(@SerializedName("is_multiple_promos_enabled") @Expose val isMultiplePromosEnabled: Boolean? = false,
                          @SerializedName("disable_surge_sb") @Expose val disableSurgeSnackbar: Boolean? = null) : Serializable
