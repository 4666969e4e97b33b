/*
 * Wraps the tab list; Gson decodes each entry through TabData's annotated deserializer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabsMetadata(
        @SerializedName("tabs")
        @Expose
        var tabs : List<TabData>? = null
) : Serializable
