/*
 * Gson-mapped, Serializable content styling with an optional "bg_gradient" background gradient and
 * an optional "border_data" border, both defaulting to null.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.Border
import java.io.Serializable

data class ContentConfigData(
    @SerializedName("bg_gradient")
    @Expose
    val contentBgGradient: GradientColorData? = null,
    @SerializedName("border_data")
    @Expose
    val contentBorderData: Border? = null,
) : Serializable
