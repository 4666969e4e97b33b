package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of the customisation bottom sheet: its background, header, the group headers and option
 * rows, and the checkout bar at the bottom. Any colour left out stays null, so the view keeps its
 * own default.
 */
data class CustomisationBottomSheetColorConfig(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("header_color_config")
    @Expose
    val headerColorConfig: HeaderColorConfig? = null,

    @SerializedName("menu_item_color_config")
    @Expose
    val menuItemColorConfig: MenuItemColorConfig? = null,

    @SerializedName("group_color_config")
    @Expose
    val groupColorConfig: GroupColorConfig? = null,

    @SerializedName("checkout_view_color_config")
    @Expose
    val checkoutViewColorConfig: MenuColorConfig.CheckoutViewColorConfig? = null
) : Serializable {

    data class GroupColorConfig(
        @SerializedName("header_color_config")
        @Expose
        val headerColorConfig: HeaderColorConfig? = null,

        @SerializedName("item_color_config")
        @Expose
        val itemColorConfig: ItemColorConfig? = null
    ) : Serializable {

        /**
         * Text colours of an option row while selected and while not.
         */
        data class ItemColorConfig(
            @SerializedName("active_text_color")
            @Expose
            val activeTextColor: ColorData? = null,

            @SerializedName("inactive_text_color")
            @Expose
            val inactiveTextColor: ColorData? = null
        ) : Serializable
    }
}
