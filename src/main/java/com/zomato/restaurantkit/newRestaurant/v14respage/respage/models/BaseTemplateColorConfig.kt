/*
 * Gson model giving one colour set per state (selected, available, unavailable), each null if
 * absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because it is Serializable, every nested property type must also be Serializable or Java
 * serialization fails.
 */
data class BaseTemplateColorConfig(
    @SerializedName("selected")
    @Expose
    val selected: BaseTemplateColorConfigData?,
    @SerializedName("available")
    @Expose
    val available: BaseTemplateColorConfigData?,
    @SerializedName("unavailable")
    @Expose
    val unavailable: BaseTemplateColorConfigData?
) : Serializable
