/*
 * Holds the pure-veg setting read from JSON: a title, an icon and whether to show it on the menu,
 * which defaults to true when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class PureVegConfig(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("icon")
    @Expose
    val iconData: ImageData? = null,
    @SerializedName("show_on_menu")
    @Expose
    val showOnMenu: Boolean? = true

) : Serializable
