/*
 * Gson-mapped, serializable holder for one optional text color read from the "text_color" JSON
 * key.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class FilterToggleColorConfig(
    @Expose @SerializedName("text_color") val textColor: ColorData? = null
) : Serializable
