/*
 * Carries a single cart setting from JSON: a nullable flag for whether saved cart data should be
 * ignored, null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class O2CartConfig(
    @Expose
    @SerializedName("should_ignore_saved_cart_data")
    val shouldIgnoreSavedCartData: Boolean? = null
) : Serializable
