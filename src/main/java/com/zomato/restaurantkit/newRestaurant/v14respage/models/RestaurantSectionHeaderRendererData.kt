package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Header row of a restaurant page section; sectionType names the section, so the page's tabs can
 * follow the header that is in view.
 */
data class RestaurantSectionHeaderRendererData(
    val sectionType: String? = null,
    val restaurantSectionHeaderData: SectionHeaderData? = null,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData {

    /**
     * What the header shows: a title, a subtitle and a disclosure button; a tap on the header runs
     * clickAction.
     */
    data class SectionHeaderData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("disclosure") val disclosure: ButtonData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
