/*
 * Gson-mapped, serializable description of one image state: a type string with an optional border
 * color and icon, each left null when absent from the JSON.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

class ImageState(
        @Expose
        @SerializedName("type")
        val type: String? = null,
        @Expose
        @SerializedName("border_color")
        val borderColor: ColorData? = null,
        @Expose
        @SerializedName("icon")
        val iconData: IconData? = null
        ) : Serializable
