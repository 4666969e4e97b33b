/*
 * Gson model that exposes the "mode" key as cartMode, a nullable string with no parsing or checks.
 */
package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CartConfig(
    @Expose
    @SerializedName("mode")
    val cartMode: String? = null
) : Serializable
