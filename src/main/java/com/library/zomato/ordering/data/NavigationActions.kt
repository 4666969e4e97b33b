/*
 * Configures a navigation bar from the JSON key on each field: action buttons, a header image, an
 * icon colour, a dynamic-visibility flag and a nested NavSearchConfig search bar.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * Three fields are var, and the data-class equals and hashCode read them, so reassigning one
 * changes both results. visibilityDynamic defaults to false, not null.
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
        val searchConfig: NavSearchConfig? = null): Serializable
