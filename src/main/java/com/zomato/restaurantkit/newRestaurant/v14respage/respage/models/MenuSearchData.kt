/*
 * Serializable Gson model holding the menu search blank state, grid layout and filter settings.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so missing JSON keys stay null.
 */
data class MenuSearchData(
    @Expose @SerializedName("blank_state") val blankState: BlankState? = null,
    @Expose @SerializedName("search_grid_layout") val searchGridLayout: SearchGridLayout? = null,
    @Expose @SerializedName("search_filter_config") val searchFilterConfig: SearchFilterConfig? = null
) : Serializable
