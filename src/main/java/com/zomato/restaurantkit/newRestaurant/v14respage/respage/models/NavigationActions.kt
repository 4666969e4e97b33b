/*
 * Groups a navigation bar's action buttons, header image, icon colour, dynamic-visibility flag and
 * nested search settings, each parsed by Gson from its annotated key.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * The first three properties are var, and a data class builds equals and hashCode from them, so
 * changing one while the object sits in a hashed set or map makes it unfindable there;
 * visibilityDynamic defaults to false, but an explicit JSON null still sets it to null.
 */
data class NavigationActions(
    @SerializedName("buttons")
    @Expose
    var buttons: List<UserActionButton>? = null,
    @SerializedName("header_image")
    @Expose
    var headerImage: ImageData? = null,
    @SerializedName("icon_color")
    @Expose
    var iconColor: ColorData? = null,
    @SerializedName("visibility_dynamic")
    @Expose
    val visibilityDynamic: Boolean? = false,
    @SerializedName("search_config")
    @Expose
    val searchConfig: NavSearchConfig? = null
): Serializable {
    override fun toString(): String =
        "NavigationActions(buttons=$buttons, headerImage=$headerImage, iconColor=$iconColor, visibilityDynamic=$visibilityDynamic, searchConfig=$searchConfig)"
}
